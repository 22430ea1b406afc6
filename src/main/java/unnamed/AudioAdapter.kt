/*
 * Lists audio files (AudioBj2Bean) for the audio-file screens: name, date, length and size, a
 * play icon that plays the file through SoundPlayer, and an action button that hands the file to
 * the screen's Listener. The action reads "Translate" on the audio list (type TYPE_TRANSLATE) and
 * "Import" on the import screen (type TYPE_IMPORT). setData replaces the whole list.
 */
package unnamed

import android.text.format.DateFormat
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.AudioBj2Bean
import com.garlelio.translate.widgets.SoundImageView
import java.util.Locale

class AudioAdapter(private val listener: Listener, private val type: Int) :
    RecyclerView.Adapter<AudioAdapter.AudioHolder>() {

    interface Listener {
        fun onTransClick(audioBean: AudioBj2Bean)
    }

    class AudioHolder(view: View) : RecyclerView.ViewHolder(view) {
        val play: SoundImageView = view.findViewById(R.id.iv_play)
        val name: TextView = view.findViewById(R.id.tv_name)
        val info: TextView = view.findViewById(R.id.tv_info)
        val action: TextView = view.findViewById(R.id.btn_trans)
    }

    private val items = ArrayList<AudioBj2Bean>()

    fun setData(data: List<AudioBj2Bean>?) {
        items.clear()
        if (data != null) items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioHolder =
        AudioHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_audio_file, parent, false))

    override fun onBindViewHolder(holder: AudioHolder, position: Int) {
        val bean = items[position]
        val context = holder.itemView.context
        holder.name.text = bean.name
        val date = DateFormat.format("yyyy-MM-dd HH:mm", bean.time)
        holder.info.text = context.getString(
            R.string.audio_item_info, date, formatDuration(bean.duration), Formatter.formatShortFileSize(context, bean.size)
        )
        holder.action.setText(if (type == TYPE_IMPORT) R.string.audio_import else R.string.audio_translate)
        holder.action.setOnClickListener { listener.onTransClick(bean) }
        holder.play.setOnClickListener { SoundPlayer.getInstance().play(bean.filePath, holder.play) }
    }

    companion object {
        const val TYPE_TRANSLATE = 0
        const val TYPE_IMPORT = 1

        /** Milliseconds as m:ss, e.g. 75 000 gives 1:15. */
        @JvmStatic
        fun formatDuration(ms: Long): String {
            val seconds = ms / 1000
            return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
        }
    }
}
