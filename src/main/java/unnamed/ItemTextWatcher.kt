/*
 * Copies edited text into the adapter item at the holder's current position, and clears that
 * item's error and hides its hint once the text is not blank.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import unnamed.SpeakerAdapter as EditItemAdapter

class ItemTextWatcher(val holder: EditItemAdapter.ViewHolder, val adapter: EditItemAdapter) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        val position = this.holder.getAdapterPosition()
        // -1 means the holder has no adapter position, so no item is touched.
        if (position == -1) return
        val item = this.adapter.items.get(position)
        val text = editable.toString()
        item.text = text
        if (item.showError && !text.isBlank()) {
            item.showError = false
            // 8 is View.GONE.
            this.holder.binding.errorHint.setVisibility(8)
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
