/*
 * Shows a tip with the given text formatted into a string resource, on a transparent background,
 * and is dismissable by touches outside it. Optionally it schedules an ActionRunnable on the text
 * view to run after a fixed delay.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.garlelio.translate.R

class TipPopupWindow(context: Context, text: String, dismissAfter3seconds: Boolean = false) : PopupWindow(context) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    init {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = View.inflate(context, R.layout.pop_tip, null)
        contentView.findViewById<TextView>(R.id.text).text = context.getString(R.string.tip_duplicate_word, text)
        if (dismissAfter3seconds) {
            // The runnable is posted on the text view and runs 3000 ms later.
            contentView.findViewById<TextView>(R.id.text).postDelayed(ActionRunnable(this@TipPopupWindow, 8), 3000L)
        }
    }
}
