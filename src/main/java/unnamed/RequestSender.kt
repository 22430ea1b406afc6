/*
 * Subclasses build a Call from a string request body and a Continuation.
 */
package unnamed

abstract class RequestSender<T> {

    abstract fun createCall(requestBody: String, continuation: Continuation<*>): Call
}
