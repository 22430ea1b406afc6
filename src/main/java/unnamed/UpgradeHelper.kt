/*
 * The app-upgrade dialog MainActivity shows when the server reports a new version: the version
 * name, its feature notes and a download button that hands the request to the Callback
 * (DownloadServiceCallback binds DownloadService). While the APK downloads, MainActivity's runners
 * change its message, hide or show the button and make it dismissible again. A forced update
 * (forceUpdate 1) cannot be dismissed.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.AppUpgrade2Bean

class UpgradeHelper(
    context: Context,
    bean: AppUpgrade2Bean,
    private val callback: Callback
) : Dialog(context, R.style.dialog_common), View.OnClickListener {

    interface Callback {
        fun onRequestDownloadService()
    }

    private val messageView: TextView
    private val okButton: View
    private val cancelButton: View

    init {
        setContentView(R.layout.dialog_upgrade)
        findViewById<TextView>(R.id.title).text = bean.versionName
        messageView = findViewById(R.id.content)
        messageView.text = bean.feature
        okButton = findViewById(R.id.btn_ok)
        cancelButton = findViewById(R.id.btn_cancel)
        okButton.setOnClickListener(this)
        cancelButton.setOnClickListener(this)
        setDismissible(bean.forceUpdate != 1)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_ok -> callback.onRequestDownloadService()
            R.id.btn_cancel -> dismiss()
        }
    }

    /**
     * Shows or hides the download button (hidden while a download runs).
     */
    fun setVisible(visible: Boolean) {
        okButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showMessage(message: String) {
        messageView.text = message
    }

    fun setMessage(message: String) {
        showMessage(message)
    }

    fun setDismissible(dismissible: Boolean) {
        setCancelable(dismissible)
        setCanceledOnTouchOutside(dismissible)
        cancelButton.visibility = if (dismissible) View.VISIBLE else View.GONE
    }
}
