/*
 * One half of Face2FaceTransActivity's split screen: the results of both speakers, newest on top.
 * side 0 is the near ("my") half, side 1 the far half, which the layout shows turned round. Each
 * row shows the text in the language its reader understands: a row spoken on the other side shows
 * its translation and one spoken on this side its original; the play button reads the translation
 * aloud (after the login check). A result marked needPlay is read aloud when bound on the
 * listener's side, and the mark is then cleared.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.manager.TtsManager
import com.garlelio.translate.ui.activity.Face2FaceTransActivity
import com.garlelio.translate.widgets.SoundImageView

class Face2FaceAdapter(val side: Int, private val activity: Face2FaceTransActivity) :
    RecyclerView.Adapter<Face2FaceAdapter.Face2FaceViewHolder>() {
    val items = ArrayList<TransBjAudio2Result>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Face2FaceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_face2face, parent, false)
        return Face2FaceViewHolder(view)
    }

    /** A row spoken by this half's own speaker ("my" for side 0, "other" for side 1). */
    fun isOwn(result: TransBjAudio2Result): Boolean = (result.tag == "my") == (side == 0)

    override fun onBindViewHolder(holder: Face2FaceViewHolder, position: Int) {
        val result = items[position]
        val own = isOwn(result)
        holder.itemView.findViewById<TextView>(R.id.tv_result).text = if (own) result.originalText else result.result
        holder.itemView.findViewById<View>(R.id.iv_wave_result).visibility = if (own) View.GONE else View.VISIBLE
        if (!own && result.isNeedPlay) {
            result.isNeedPlay = false
            play(result, holder.itemView.findViewById(R.id.iv_wave_result))
        }
    }

    fun play(result: TransBjAudio2Result, soundView: SoundImageView) {
        val text = result.result ?: return
        val lang = result.langTo ?: return
        val md5 = result.fileMd5 ?: Md5Util.md5(text + lang)
        TtsManager.getInstance().playText(activity, md5, text, lang, soundView)
    }

    inner class Face2FaceViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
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
