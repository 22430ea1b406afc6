/*
 * Handles a web page's file input by keeping the WebView's callback on the activity and opening
 * the system image picker under the activity's requestCode.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebView
import com.just.agentweb.WebChromeClient
import com.garlelio.translate.ui.activity.WebActivity

class FileChooserChromeClient(val activity: WebActivity) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // The callback is stored before the picker launches, so the activity can pass the picked
        // result back to the page.
        activity.fileChooserCallback = filePathCallback
        val intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
                type = "image/*"
            }
        activity.startActivityForResult(
            intent,
            activity.requestCode,
        )
        // Returning true tells the WebView the chooser is being handled, so the stored callback
        // must be called later.
        return true
    }
}
