/*
 * Receives an HTTP call's outcome: a server response, or an IOException on failure.
 */
package unnamed

import okhttp3.Call as HttpCall
import okhttp3.Response as ServerResponse

import java.io.IOException

interface Callback {
    @Throws(IOException::class)
    fun onResponse(call: HttpCall, response: ServerResponse)
    fun onFailure(call: HttpCall, exception: IOException)
}
