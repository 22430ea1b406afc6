/*
 * Unchecked IllegalStateException subtype carrying only a message, so callers can catch this case
 * separately.
 */
package unnamed;

public final class SessionStateException extends IllegalStateException {
    private static final long serialVersionUID = 1644750035281290266L;
    /** @see IllegalStateException#IllegalStateException(String) */
    public SessionStateException(String message) {
        super(message);
    }
}
