/*
 * The app's own unchecked exception, built with RuntimeException's full constructor: a message, a
 * cause, and whether suppression and a writable stack trace are enabled. BaseRequest's
 * RequestException extends it.
 */
package unnamed;

public class AppException extends RuntimeException {
    public AppException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
