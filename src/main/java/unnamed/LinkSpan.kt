/*
 * A link inside a text: taps go to the given listener (or span), and the text is drawn in the
 * given colour without an underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(private val onClick: View.OnClickListener, private val color: Int) : ClickableSpan() {
    constructor(span: ClickableSpan, color: Int) : this(View.OnClickListener { span.onClick(it) }, color)

    override fun onClick(widget: View) {
        onClick.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
