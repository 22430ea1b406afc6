/*
 * Where NetworkClient's logging interceptor writes: each line of a request or response goes to the
 * Android log under the tag "NetworkClient".
 */
package unnamed

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

class InterceptorLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Log.d("NetworkClient", message)
    }
}
