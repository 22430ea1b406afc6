/*
 * The rows of SpeakerEditDialog: each speaker's key as a label and its display name in an edit
 * field. Typing writes the text straight back into the row's SpeakerItem, so the dialog reads the
 * edited names from the same list when it saves. ItemTextWatcher is the row watcher by position
 * (it reads items, the holder's binding and its error hint).
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SpeakerAdapter(val items: List<SpeakerItem>) : RecyclerView.Adapter<SpeakerAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSpeakerEditBinding) : RecyclerView.ViewHolder(binding.root) {
        var item: SpeakerItem? = null

        init {
            binding.etSpeakerName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    item?.voice = s?.toString() ?: ""
                }
            })
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSpeakerEditBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // The row is detached from its old item before the text changes, so rebinding never
        // writes one speaker's name into another.
        holder.item = null
        holder.binding.tvSpeaker.text = item.speaker
        holder.binding.etSpeakerName.setText(item.voice)
        holder.binding.errorHint.visibility = if (item.showError) View.VISIBLE else View.GONE
        holder.item = item
    }
}
