/*
 * Web view client for a web screen. It fills in the title from the page when none was set, opens
 * tel links in the dialer, and sends links starting with app to a lazily created shared
 * SchemeManager.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.just.agentweb.WebViewClient
import com.garlelio.translate.ui.activity.WebActivity

class WebActivityClient(val activity: WebActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (activity.pageTitle == null) {
            activity.setTitle(view?.title)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With no view, returning true stops the load, because handling a scheme needs the view's
        // context.
        if (view == null) {
            return true
        }
        val url = request?.url?.toString()
        if (url?.startsWith("tel:") == true) {
            //处理电话
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            return true
        } else if (url?.startsWith("app") == true) {
            //处理解析或启动app页面
            if (SchemeManager.instance == null) {
                SchemeManager.instance = SchemeManager()
            }
            val manager = SchemeManager.instance
            SchemeManager.openScheme(view.context, url, true)
            return true
        }
        // Other links reach this line and get the default handling.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
