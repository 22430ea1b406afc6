/*
 * A reusable message dialog whose show methods fill one shared layout in different shapes: a
 * single button, a login prompt, a confirm, or two caller-handled choices. Each method calls
 * show() before looking up views, because the layout is set in onCreate, which runs on the first
 * show. Before that, the lookups find nothing and each let block is skipped. The close icon always
 * dismisses. The overlay flag switches the window to an accessibility overlay type before it is
 * sized.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.widgets.BoldTextView

class MessageDialog(context: Context, val overlay:Boolean = false):Dialog(context, R.style.dialog_common) {


    /**
     * This variant hides cancel and ok and shows the separate single button, which dismisses the
     * dialog.
     */
    fun showOneButton(title: String?,message:String?,buttonText:String?) {
        show()
        window?.decorView?.findViewById<BoldTextView>(R.id.title)?.let {
            it.text = title
        }
        window?.decorView?.findViewById<TextView>(R.id.label_name)?.let {
            it.text = message
        }
        window?.decorView?.findViewById<TextView>(R.id.cancel)?.let {
            it.visibility = View.GONE
        }
        window?.decorView?.findViewById<TextView>(R.id.ok)?.let {
            it.visibility = View.GONE
        }
        window?.decorView?.findViewById<TextView>(R.id.btn_one)?.let {
            it.visibility = View.VISIBLE
            it.text = buttonText
            it.setOnClickListener(DialogDismissListener(this, 4))
        }
    }


    /**
     * The LinkMovementMethod makes clickable spans inside the given text respond to taps. Cancel
     * dismisses, while ok runs only the caller's listener.
     */
    fun showLoginPrompt(string: SpannableString?, okListener: View.OnClickListener?) {
        show()
        window?.decorView?.findViewById<BoldTextView>(R.id.title)?.let {
            it.text = "登录"
        }
        window?.decorView?.findViewById<TextView>(R.id.label_name)?.let {
            it.movementMethod= LinkMovementMethod.getInstance()
            it.text = string
        }
        window?.decorView?.findViewById<TextView>(R.id.cancel)?.let {
            it.text = "我在想想"
        }
        window?.decorView?.findViewById<TextView>(R.id.ok)?.let {
            it.text = "同意"
        }
        window?.decorView?.findViewById<TextView>(R.id.cancel)?.let {
            it.setOnClickListener(DialogDismissListener(this, 3))
        }
        window?.decorView?.findViewById<TextView>(R.id.ok)?.let {
            it.setOnClickListener(okListener)
        }
    }

    /**
     * Only cancel dismisses automatically. Ok runs the caller's listener, so that listener must
     * dismiss the dialog itself if it should close.
     */
    fun showConfirm(title: String?, content: String, cancelText: String?, okText: String?, okListener: View.OnClickListener?) {
        show()
        window?.decorView?.findViewById<BoldTextView>(R.id.title)?.let {
            it.text = title
        }
        window?.decorView?.findViewById<TextView>(R.id.label_name)?.let {
            it.text = content
        }
        window?.decorView?.findViewById<TextView>(R.id.cancel)?.let {
            it.text = cancelText
        }
        window?.decorView?.findViewById<TextView>(R.id.ok)?.let {
            it.text = okText
        }
        window?.decorView?.findViewById<TextView>(R.id.cancel)?.let {
            it.setOnClickListener(DialogDismissListener(this, 2))
        }
        window?.decorView?.findViewById<TextView>(R.id.ok)?.let {
            it.setOnClickListener(okListener)
        }
    }

    /**
     * Neither button dismisses on its own. A null listener clears any listener an earlier call
     * left on that button.
     */
    fun showTwoChoice(title: String?, content: String, cancelText: String?, okText: String?,cancelListener:View.OnClickListener?, okListener: View.OnClickListener?) {
        show()
        window?.decorView?.findViewById<BoldTextView>(R.id.title)?.let {
            it.text = title
        }
        window?.decorView?.findViewById<TextView>(R.id.label_name)?.let {
            it.text = content
        }
        window?.decorView?.findViewById<TextView>(R.id.cancel)?.let {
            it.text = cancelText
        }
        window?.decorView?.findViewById<TextView>(R.id.ok)?.let {
            it.text = okText
        }
        window?.decorView?.findViewById<TextView>(R.id.cancel)?.let {
            it.setOnClickListener(cancelListener)
        }
        window?.decorView?.findViewById<TextView>(R.id.ok)?.let {
            it.setOnClickListener(okListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_message)
        if (overlay) {
            // The window type is set before the width so the overlay window is sized like the
            // normal one.
            window!!.setType(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY)
        }
        window!!.attributes.width = (context.resources.displayMetrics.widthPixels * 0.86F).toInt()
        window!!.attributes = window!!.attributes
        window?.decorView?.findViewById<ImageView>(R.id.close)?.let {
            it.setOnClickListener(DialogDismissListener(this, 1))
        }

    }

    companion object{
        const val ZERO = 0
    }
}
