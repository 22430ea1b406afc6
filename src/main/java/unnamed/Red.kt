/*
 * A link span: a tap goes to the given click listener, and the text is drawn in the given colour
 * without an underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class Red(private val listener: View.OnClickListener, private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
