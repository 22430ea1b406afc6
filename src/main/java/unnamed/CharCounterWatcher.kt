/*
 * Shows the current text length against a fixed limit of 30 in a counter view.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class CharCounterWatcher(private val counterView: TextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * A null Editable counts as 0, and 12 characters display as "12/30". The limit is only
     * displayed and is not enforced here.
     */
    override fun afterTextChanged(s: Editable?) {
        val length = s?.length ?: 0
        counterView.text = "$length/30"
    }
}
