/*
 * The recognised lines of a photo translation, one row each. A row shows the line's translation;
 * in compare mode (isCompare) the recognised original sits above it. isOffline tells that the
 * recognised text is in; isOnline that the translations are (until then a row shows its original
 * only). selectItem marks the row of a line tapped on the photo; a tap on a row selects it and
 * hands the line to OnItemListener, a tap on a shown text's speaker hands it to onSoundClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.recognition.model.LineWordsOcrBean
import com.garlelio.translate.widgets.SoundImageView

class PhotoResultAdapter(private val listener: OnItemListener) :
    RecyclerView.Adapter<PhotoResultAdapter.LineHolder>() {

    interface OnItemListener {
        fun onItemClick(lineWordsOcrBean: LineWordsOcrBean)

        fun onSoundClick(lineWordsOcrBean: LineWordsOcrBean, isOriginal: Boolean, view: SoundImageView)
    }

    val items = ArrayList<LineWordsOcrBean>()
    var isCompare = true
    var isOffline = false
    var isOnline = false

    private var selected: LineWordsOcrBean? = null

    inner class LineHolder(view: View) : RecyclerView.ViewHolder(view) {
        val origin: TextView = view.findViewById(R.id.tv_origin)
        val trans: TextView = view.findViewById(R.id.tv_trans)
        val originSound: SoundImageView = view.findViewById(R.id.playsound_from)
        val transSound: SoundImageView = view.findViewById(R.id.playsound_to)

        init {
            originSound.setOnClickListener { speak(true, originSound) }
            transSound.setOnClickListener { speak(false, transSound) }
            view.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                selectItem(items[position])
                listener.onItemClick(items[position])
            }
        }

        private fun speak(isOriginal: Boolean, sound: SoundImageView) {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener.onSoundClick(items[position], isOriginal, sound)
        }
    }

    /** Marks the row of `word` as selected (and no other). */
    fun selectItem(word: LineWordsOcrBean) {
        selected = word
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder =
        LineHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_photo_result, parent, false))

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        val item = items[position]
        val translated = isOnline && !item.trans.isNullOrEmpty()
        holder.origin.text = item.texts
        holder.origin.visibility = if (isOffline && (isCompare || !translated)) View.VISIBLE else View.GONE
        holder.trans.text = item.trans
        holder.trans.visibility = if (translated) View.VISIBLE else View.GONE
        holder.originSound.visibility = holder.origin.visibility
        holder.transSound.visibility = holder.trans.visibility
        holder.itemView.isSelected = item === selected
    }
}
