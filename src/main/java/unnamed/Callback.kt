/*
 * Receives an HTTP call's outcome: a server response, or an IOException on failure.
 */
package unnamed

import okhttp3.Call
import okhttp3.Response

import java.io.IOException

interface Callback {
    @Throws(IOException::class)
    fun onResponse(call: Call, response: Response)
    fun onFailure(call: Call, exception: IOException)
}
