/*
 * Holds the failure a WordLookup throws, LookupException, with its message and cause.
 */
package unnamed;

public final class Lookups {
    private Lookups() {
    }

    public static class LookupException extends Exception {
        public LookupException(String message) {
            super(message);
        }

        public LookupException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
