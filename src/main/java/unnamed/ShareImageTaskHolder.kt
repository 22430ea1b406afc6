/*
 * Shares or opens a file with other apps through the app's file provider
 * ("<package>.file_provider"), and keeps the one running image-share task of SchemeManager.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object ShareImageTaskHolder {
    @JvmField
    var task: AsyncTask<String, *, *>? = null

    private fun uriOf(activity: Activity, file: File): Uri =
        FileProvider.getUriForFile(activity, activity.packageName + ".file_provider", file)

    private fun mimeOf(file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"

    /** Sends the file (and, when given, a second file with it) to an app the user picks. */
    @JvmStatic
    fun share(activity: Activity, file: File, extra: File?) {
        if (!file.exists()) return
        val intent = if (extra == null || !extra.exists()) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uriOf(activity, file)).setType(mimeOf(file))
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayListOf(uriOf(activity, file), uriOf(activity, extra)))
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, "分享"))
    }

    /** Sends plain text to an app the user picks; empty text does nothing. */
    @JvmStatic
    fun share(activity: Activity, text: String?) {
        if (text.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, "分享"))
    }

    @JvmStatic
    fun shareFile(activity: Activity, file: File?, extra: File?) {
        if (file != null) share(activity, file, extra)
    }

    /** Opens the file in an app that can view its type. */
    @JvmStatic
    fun openFile(activity: Activity, file: File, extra: File?) {
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uriOf(activity, file), mimeOf(file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, "打开"))
    }
}
