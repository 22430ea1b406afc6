/*
 * Gives the HTTP user agent that the app's media requests send: the application's name and
 * version with the platform's, as media3's Util builds it.
 */
package unnamed

import android.content.Context
import androidx.media3.common.util.Util

object UserAgentUtils {
    @JvmStatic
    fun getUserAgent(context: Context): String {
        return Util.getUserAgent(context, context.applicationInfo.loadLabel(context.packageManager).toString())
    }
}
