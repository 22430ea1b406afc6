/*
 * Shows a dialog with a single text view whose whole window can be rotated before showing. The
 * text view is hidden when the text is null or empty.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.garlelio.translate.R

class RotatableTextDialog(context: Context, val text: String?) : Dialog(context, R.style.dialog_common) {
    fun rotateAndShow(degree: Float) {
        // Setting the rotation on the decor view turns all of the dialog's content, and nothing
        // happens when there is no window.
        window?.decorView?.rotation = degree
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rotatable_text)
        // A zero dim amount leaves the screen behind the dialog undarkened.
        window!!.attributes.dimAmount = 0f
        with(window?.decorView?.findViewById<TextView>(R.id.tv_dialog_content)) {
            this?.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        }
        with(window?.decorView?.findViewById<TextView>(R.id.tv_dialog_content)) {
            this?.text = this@RotatableTextDialog.text
        }
    }
}
