/*
 * Shows a dialog that is 80% of the screen width, with a close control and two file actions. Any
 * tap first dismisses the dialog, then forwards a convert or translate choice to the listener.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garlelio.translate.R

class FileOptionsDialog(context: Context, val listener: OnFileActionListener) :
    Dialog(context, R.style.dialog_common), View.OnClickListener {

    interface OnFileActionListener {
        fun onTransClick()
        fun onConvertClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_file_options)
        // The width is a share of the screen's pixel width: on a 1080 px screen this is 864 px.
        window!!.attributes.width = (context.resources.displayMetrics.widthPixels * 0.80f).toInt()
        // Assigning the attributes back to the window applies the changed width.
        window!!.attributes = window!!.attributes

        findViewById<ImageView>(R.id.close).setOnClickListener(this)
        findViewById<TextView>(R.id.file_convert).setOnClickListener(this)
        findViewById<TextView>(R.id.file_trans).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // A null view or any other id falls through with no effect.
        when (view?.id) {
            R.id.close -> {
                dismiss()
            }

            R.id.file_convert -> {
                // The dialog closes before the listener runs, so the listener never acts behind an
                // open dialog.
                dismiss()
                listener.onConvertClick()
            }

            R.id.file_trans -> {
                dismiss()
                listener.onTransClick()
            }
        }
    }

}
