/*
 * The folder where transcript JSON files fetched from the server are kept (realtime under the app
 * cache folder), made when missing.
 */
package unnamed

import java.io.File

fun getRealtimePath(): File {
    val dir = File(AppCacheDir.getDir(), "realtime")
    if (!dir.exists()) {
        dir.mkdirs()
    }
    return dir
}
