/*
 * Lists the spoken-phrase records (DBAudioTrans) of RecordAudioTransActivity: original text and
 * translation, with a play button that reads the translation aloud (after the login check). A
 * record whose ext is "play" is read aloud once when it is first bound, and the mark is cleared.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBAudioTrans
import com.garlelio.translate.manager.TtsManager
import com.garlelio.translate.ui.activity.RecordAudioTransActivity
import com.garlelio.translate.widgets.SoundImageView

class AudioTransAdapter(private val activity: RecordAudioTransActivity) :
    RecyclerView.Adapter<AudioTransAdapter.AudioTransViewHolder>() {
    val items = ArrayList<DBAudioTrans>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioTransViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_audio_trans, parent, false)
        return AudioTransViewHolder(view)
    }

    override fun onBindViewHolder(holder: AudioTransViewHolder, position: Int) {
        val trans = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_org).text = trans.original
        holder.itemView.findViewById<TextView>(R.id.tv_result).text = trans.result
        if (trans.ext == "play") {
            trans.ext = null
            play(trans, holder.itemView.findViewById(R.id.iv_wave_result))
        }
    }

    fun play(trans: DBAudioTrans, soundView: SoundImageView) {
        val md5 = trans.md5To ?: Md5Util.md5(trans.result + trans.langTo)
        val result = trans.result ?: return
        val lang = trans.langTo ?: return
        TtsManager.getInstance().playText(activity, md5, result, lang, soundView)
    }

    inner class AudioTransViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        init {
            view.findViewById<View>(R.id.iv_wave_result).setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            if (UserSession.getInstance().checkLogin(activity)) {
                play(items[layoutPosition], itemView.findViewById(R.id.iv_wave_result))
            }
        }
    }
}
