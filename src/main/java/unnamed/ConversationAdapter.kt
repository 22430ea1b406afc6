/*
 * Displays conversation translation records as chat bubbles, choosing the sent or received layout
 * for each record, with text-to-speech playback of the translation. Two sample records are built
 * once into a list shared by every adapter, and addItems can put them ahead of loaded records. A
 * record flagged needPlay is spoken automatically when bound, and the flag is then cleared.
 * Tapping a result wave icon first checks login, then asks TtsManager to speak that record's
 * result in its target language.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBConversationTrans
import com.garlelio.translate.manager.TtsManager
import com.garlelio.translate.ui.activity.ConversationTransActivity
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.SoundImageView

class ConversationAdapter(val activity: ConversationTransActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<DBConversationTrans>()

    init {
        // samples lives in the companion object, so it is filled by the first adapter only; later
        // instances see a non-empty list and reuse the same two objects.
        if (samples.isEmpty()) {
            run {
                val trans = DBConversationTrans()
                trans.id = -1
                trans.original = "请按住下方按钮说话，我将为您翻译并语音播报。"
                trans.result = "Please press and hold the button below to speak, and I will translate and voice broadcast for you."
                trans.fromSpeak = 0
                trans.toSpeak = 1
                trans.ttsLangFrom = "zh-CHS"
                trans.langFrom = "zh-CHS"
                trans.langTo = "en"
                trans.send = 0
                // Each hash joins text with its language code, so the same sentence in two
                // languages gets different keys; md5To is the key later passed to playText.
                trans.md5From = Md5Util.md5(trans.original + trans.langFrom)
                trans.md5To = Md5Util.md5(trans.result + trans.langTo)
                samples.add(trans)
                val trans1 = DBConversationTrans()
                trans1.id = -1
                trans1.original = "I support online voice translation for 140 languages."
                trans1.result = "我支持140种语言在线语音翻译。"
                trans1.fromSpeak = 0
                trans1.toSpeak = 1
                trans1.ttsLangFrom = "en"
                trans1.langFrom = "en"
                trans1.langTo = "zh-CHS"
                // send = 1 puts this sample in the sent layout, while the first sample (send = 0)
                // is shown as received.
                trans1.send = 1
                trans1.md5From = Md5Util.md5(trans1.original + trans1.langFrom)
                trans1.md5To = Md5Util.md5(trans1.result + trans1.langTo)
                samples.add(trans1)
            }
        }
    }

    /**
     * Both lists are inserted at index 0, header first, so the samples end up above the header
     * records. With 3 header records and addWel true, 2 + 3 = 5 rows are reported at positions 0
     * to 4. A null header with addWel false reports an empty range.
     */
    fun addItems(header: List<DBConversationTrans>?, addWel: Boolean) {
        var count = 0
        if (header != null) {
            count += header.size
            items.addAll(0, header)
        }
        if (addWel) {
            count += samples.size
            items.addAll(0, samples)
        }
        notifyItemRangeInserted(0, count)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates MessageViewHolder.
        val viewHolder = holder as MessageViewHolder
        val trans = items[position]
        // Any send value other than 1, including the sample's 0, takes the received branch.
        if (trans.send == 1) {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_send).visibility = View.VISIBLE
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_received).visibility =
                View.GONE
            viewHolder.itemView.findViewById<TextView>(R.id.tv_org).text = trans.original
            viewHolder.itemView.findViewById<BoldTextView>(R.id.tv_result).text = trans.result
            // The wave icon for the original text is always hidden, so only the translation can be
            // played.
            viewHolder.itemView.findViewById<SoundImageView>(R.id.iv_wave_org).visibility =
                View.GONE
            viewHolder.itemView.findViewById<SoundImageView>(R.id.iv_wave_result).visibility =
                if (trans.toSpeak == 1) View.VISIBLE else View.GONE

            // performClick goes through MessageViewHolder.onClick, so auto-play is subject to the
            // same login check as a tap.
            if (trans.needPlay == 1 && trans.toSpeak == 1) {
                viewHolder.itemView.findViewById<SoundImageView>(R.id.iv_wave_result).performClick()
            }
            // The flag is cleared whether or not playback started, so scrolling back to a recycled
            // row does not replay it.
            trans.needPlay = 0
        } else {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_send).visibility = View.GONE
            viewHolder.itemView.findViewById<LinearLayout>(R.id.ll_received).visibility =
                View.VISIBLE
            viewHolder.itemView.findViewById<TextView>(R.id.tv_received_org).text =
                trans.original
            viewHolder.itemView.findViewById<BoldTextView>(R.id.tv_received_result).text =
                trans.result
            viewHolder.itemView.findViewById<SoundImageView>(R.id.iv_received_wave_result).visibility =
                if (trans.toSpeak == 1) View.VISIBLE else View.GONE
            viewHolder.itemView.findViewById<SoundImageView>(R.id.iv_received_wave_org).visibility =
                View.GONE
            if (trans.needPlay == 1 && trans.toSpeak == 1) {
                viewHolder.itemView.findViewById<SoundImageView>(R.id.iv_received_wave_result)
                    .performClick()
            }
            // Cleared here too, so that binding either branch consumes the auto-play request.
            trans.needPlay = 0
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_conversation, viewGroup, false)
        return MessageViewHolder(view)
    }

    inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        /**
         * Only the two result icons get click listeners. A long press anywhere on the row goes to
         * RecordLongClickListener.
         */
        init {
            itemView.findViewById<SoundImageView>(R.id.iv_wave_result)
                .setOnClickListener(this)
            itemView.findViewById<SoundImageView>(R.id.iv_received_wave_result)
                .setOnClickListener(this)
            view.setOnLongClickListener(RecordLongClickListener(this@ConversationAdapter, this, 0))
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.iv_wave_result -> {
                    if (UserSession.getInstance().checkLogin(activity)) {
                        // layoutPosition indexes items directly. md5To, result and langTo are
                        // force-unwrapped, so a record missing any of them throws
                        // NullPointerException on tap.
                        val trans = items[layoutPosition]
                        TtsManager.getInstance().playText(
                            activity,
                            trans.md5To!!,
                            trans.result!!,
                            trans.langTo!!,
                            itemView.findViewById(R.id.iv_wave_result)
                        )
                    }
                }
                R.id.iv_received_wave_result -> {
                    if (UserSession.getInstance().checkLogin(activity)) {
                        val trans = items[layoutPosition]
                        TtsManager.getInstance().playText(
                            activity,
                            trans.md5To!!,
                            trans.result!!,
                            trans.langTo!!,
                            itemView.findViewById(R.id.iv_received_wave_result)
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared across adapter instances and never cleared, so every addItems call with addWel
         * true inserts the same sample objects.
         */
        private val samples = ArrayList<DBConversationTrans>()
    }
}
