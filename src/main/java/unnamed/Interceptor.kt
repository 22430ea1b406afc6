/*
 * Interceptors read a chain's request and call proceed, possibly with a new request, to get the
 * response.
 */
package unnamed

import okhttp3.Call
import okhttp3.Connection
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

interface Interceptor {

   @Throws(IOException::class)
   fun intercept(chain: Chain): Response

   interface Chain {
      fun request(): Request

      @Throws(IOException::class)
      fun proceed(request: Request): Response

      fun connection(): Connection?

      fun call(): Call
   }
}
