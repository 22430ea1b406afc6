/*
 * Dialog that lists speaker-to-voice pairs for editing and returns the edited map through onSave
 * on confirm. The init block inflates the binding, builds the sorted item list, then wires the
 * RecyclerView and the buttons. Cancel only dismisses, so nothing is reported.
 */
package unnamed

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class SpeakerEditDialog(
    context: Context,
    speakers: Map<String, String>,
    private val onSave: (Map<String, String>) -> Unit
) : BaseDialog(context) {

    private val binding: DialogSpeakerEditBinding
    private val speakerItems: List<SpeakerItem>
    private val adapter: SpeakerAdapter

    init {
        binding = DialogSpeakerEditBinding.inflate(layoutInflater)
        // Sorts by key length first and then alphabetically, so "B" comes before "AA". The adapter
        // receives this same list object, which the confirm handler reads back.
        speakerItems = speakers.entries
            .map { Pair(it.key, it.value) }
            .sortedWith(compareBy({ it.first.length }, { it.first }))
            .map { SpeakerItem(it.first, it.second) }
            .toMutableList()
        adapter = SpeakerAdapter(speakerItems)
        setContentView(binding.root)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            // Rebuilds a map from the items; the keys stay unique because they came from a map.
            onSave.invoke(speakerItems.associate { it.speaker to it.voice })
            dismiss()
        }
    }

}
