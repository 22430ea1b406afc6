/*
 * Shows transcription paragraphs in a RecyclerView, one row per paragraph with a speaker label and
 * a content line. The content is a primary text in #333333 followed by a secondary text in
 * #999999. Which texts are used depends on mode, isReversed and the paragraph's source code. The
 * paragraphs list is replaced from outside and nothing here notifies the adapter, so the caller
 * has to.
 */
package unnamed

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.TranscriptionParagraph
import com.garlelio.translate.database.entity.RealtimeMode

class TranscriptAdapter(
    private val isReversed: Boolean,
    private val mode: Int,
    private val fromCode: String,
    private val toCode: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var paragraphs: List<TranscriptionParagraph> = emptyList()

    /**
     * Read once when the adapter is built, so a later change to this preference shows only in a
     * new adapter.
     */
    private val textSize: Float = PrefsUtil.getFloat(
        16,
        PrefKeys.kRealtimeUITextSize,
        MyApplication.getInstance()
    )

    override fun getItemCount(): Int = paragraphs.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ParagraphHolder
        val paragraph = paragraphs[position]
        // In TYPE_TRANS_TWO, a paragraph whose from matches fromCode, or toCode when reversed,
        // shows transText alone, and any other shows finalText then noFinalText. So with fromCode
        // "zh", not reversed, a paragraph from "zh" shows transText. In other modes, reversed
        // paragraphs and unreversed ones from toCode show finalText then noFinalText, and the rest
        // show transText.
        val (trans, source) = if (mode == RealtimeMode.TYPE_TRANS_TWO) {
            if (paragraph.from == if (!isReversed) fromCode else toCode) {
                Pair(paragraph.getTransText(), "")
            } else {
                Pair(paragraph.getFinalText(), paragraph.getNoFinalText())
            }
        } else {
            if (!isReversed) {
                if (paragraph.from == toCode) {
                    Pair(paragraph.getFinalText(), paragraph.getNoFinalText())
                } else {
                    Pair(paragraph.getTransText(), "")
                }
            } else {
                Pair(paragraph.getFinalText(), paragraph.getNoFinalText())
            }
        }
        // A null speaker leaves the label with no suffix.
        h.speakerView.text = "发言人${paragraph.speaker ?: ""}"

        val builder = SpannableStringBuilder()
        // Empty parts are skipped, and each span covers only the text just appended, from its
        // start to the builder's current length.
        if (trans.isNotEmpty()) {
            val start = builder.length
            builder.append(trans)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#333333")),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (source.isNotEmpty()) {
            val start = builder.length
            builder.append(source)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#999999")),
                start,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        h.contentView.apply {
            textSize = this@TranscriptAdapter.textSize
            text = builder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.reverse_paragraph_item, parent, false)
        return ParagraphHolder(v)
    }

    inner class ParagraphHolder(v: View) : RecyclerView.ViewHolder(v) {
        val speakerView: TextView = v.findViewById(R.id.tv_speaker)
        val contentView: TextView = v.findViewById(R.id.tv_content)
    }
}
