/*
 * Subclasses build a Call from a string request body and a Continuation.
 */
package unnamed

import okhttp3.Call

abstract class RequestSender<T> {

    abstract fun createCall(requestBody: String, continuation: Continuation<*>): Call
}
