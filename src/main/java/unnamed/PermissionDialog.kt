/*
 * Shows a reusable permission prompt with an icon, a title and a description, and every button
 * only hides it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garlelio.translate.R
import com.garlelio.translate.widgets.BoldTextView

class PermissionDialog(context: Context) : Dialog(context, R.style.dialog_common) {

    /**
     * show comes first because onCreate, which sets the content view, runs on the first show, so
     * the views below exist only after it. The icon drawable goes on the title's start side.
     */
    fun showPermission(idRes: Int, title: String, desc: String) {
        show()
        findViewById<TextView>(R.id.perssion_name).text = title
        findViewById<TextView>(R.id.perssion_desc).text = desc
        findViewById<TextView>(R.id.perssion_name).setCompoundDrawablesRelativeWithIntrinsicBounds(
            ContextCompat.getDrawable(context, idRes), null, null, null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_tip)
        val win = window!!
        // Width is 80% of the screen, so 1080 px gives 864 px. Assigning attributes back applies
        // the change.
        win.attributes.width = (context.resources.displayMetrics.widthPixels * 0.8f).toInt()
        win.attributes = win.attributes

        findViewById<ImageView>(R.id.close).setOnClickListener {
            hide()
        }
        findViewById<BoldTextView>(R.id.cancel).setOnClickListener {
            hide()
        }
        findViewById<BoldTextView>(R.id.btn_one).setOnClickListener {
            hide()
        }
    }
}
