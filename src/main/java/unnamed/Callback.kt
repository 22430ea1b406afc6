/*
 * Receives an HTTP call's outcome: a server response, or an IOException on failure.
 */
package unnamed

import java.io.IOException

interface Callback {
    @Throws(IOException::class)
    fun onResponse(call: HttpCall, response: ServerResponse)
    fun onFailure(call: HttpCall, exception: IOException)
}
