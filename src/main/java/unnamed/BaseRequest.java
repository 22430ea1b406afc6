/*
 * Base for requests that hold an ApiClient; RequestException builds an AppException from a message
 * plus fixed extra arguments.
 */
package unnamed;

public abstract class BaseRequest {
    public final ApiClient client;

    public BaseRequest(ApiClient client) {
        this.client = client;
    }

    public static final class RequestException extends AppException {
        public RequestException(String msg) {
            super(msg, null, false, true);
        }
    }
}
