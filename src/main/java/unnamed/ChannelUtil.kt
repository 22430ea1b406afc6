/*
 * The app's distribution channel, sent as the fr parameter: the application's meta-data entry
 * CHANNEL, or an empty string when the manifest names none.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {
    @JvmStatic
    fun getChannel(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("CHANNEL")?.toString() ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
