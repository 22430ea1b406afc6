/*
 * Clickable span tied to one language code. A tap passes that code to its LanguageListener, and
 * the span draws in c_4279FF with no underline, resolving the color through the application
 * instance on every draw.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R

class LanguageClickableSpan(private val code: String, private val listener: LanguageListener) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onLanguageSelected(code)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(MyApplication.getInstance(), R.color.c_4279FF)
        ds.isUnderlineText = false
    }

    interface LanguageListener {
        fun onLanguageSelected(code: String)
    }
}
