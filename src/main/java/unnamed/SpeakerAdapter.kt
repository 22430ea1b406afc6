/*
 * The rows of SpeakerEditDialog: each speaker's key as a label and its display name in an edit
 * field. Typing writes the text straight back into the row's SpeakerItem, so the dialog reads the
 * edited names from the same list when it saves.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R

class SpeakerAdapter(private val items: List<SpeakerItem>) : RecyclerView.Adapter<SpeakerAdapter.SpeakerHolder>() {

    inner class SpeakerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.tv_speaker)
        val name: EditText = view.findViewById(R.id.et_speaker_name)
        var item: SpeakerItem? = null

        init {
            name.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    item?.voice = s?.toString() ?: ""
                }
            })
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeakerHolder =
        SpeakerHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_speaker_edit, parent, false))

    override fun onBindViewHolder(holder: SpeakerHolder, position: Int) {
        val item = items[position]
        // The row is detached from its old item before the text changes, so rebinding never
        // writes one speaker's name into another.
        holder.item = null
        holder.label.text = item.speaker
        holder.name.setText(item.voice)
        holder.item = item
    }
}
