/*
 * Shows a dialog at 76% of the screen width, sets up its close button and displays the user's
 * remaining voice minutes from UserSession.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.widgets.BoldTextView

class LoadingDialog(context: Context) : Dialog(context, R.style.dialog_common) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)

        // Width is a fraction of the display; for example, 1080 pixels gives 820.8, which is
        // truncated to 820.
        window!!.attributes.width = (context.resources.displayMetrics.widthPixels * 0.76f).toInt()
        window?.decorView?.findViewById<TextView>(R.id.btn_close)?.setOnClickListener(ViewClickDispatcher(this, 17))
        // Assigning the attributes back makes the window apply the width change above.
        window!!.attributes = window!!.attributes
        // Shows whole minutes only, so 150 free seconds appear as 2.
        window?.decorView?.findViewById<BoldTextView>(R.id.tv_lefttime)?.text = "${UserSession.getInstance().getVoiceMinutes()}"
    }

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
