/*
 * Binds OCR results to rows. Finished items show the original text, the translation, an optional
 * timestamp and a history link, and unfinished items show OCR text only. Each bind sets every
 * view's visibility in both branches because recycled rows keep the state of earlier items.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.recognition.model.OcrKdRespone
import com.garlelio.translate.widgets.BoldTextView
import unnamed.DateFormatUtils.dateFormat

class ResultAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val results = ArrayList<OcrKdRespone>()
    val showOriginal = true
    /**
     * When true, the history link is never shown, even on the last row.
     */
    var historyHidden: Boolean = false

    inner class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount() = results.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ResultViewHolder
        val item = results[position]
        // isEnd selects a completed row, and its original text is always shown because
        // showOriginal is fixed to true.
        if (item.isEnd()) {
            holder.itemView.findViewById<TextView>(R.id.origin_text).isVisible = showOriginal
            holder.itemView.findViewById<TextView>(R.id.origin_text).text =
                if (showOriginal) item.ocrText else null
            holder.itemView.findViewById<BoldTextView>(R.id.trans_text).run {
                isVisible = true
                text = item.transText
            }

            // The dot is shown only when transText is neither null nor empty.
            holder.itemView.findViewById<View>(R.id.dot_trans).isVisible =
                !item.transText.isNullOrEmpty()

            // Only items whose isFirst is true show their creation time, formatted with
            // dateFormat.
            holder.itemView.findViewById<TextView>(R.id.tv_time).isVisible = item.isFirst()
            if (item.isFirst()) {
                holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                    dateFormat.format(item.createTime)
            }

            // The history link appears only on the final row, so with 5 results it shows only at
            // position 4.
            holder.itemView.findViewById<TextView>(R.id.tv_history).isVisible =
                !historyHidden && position == results.size - 1
        } else {
            holder.itemView.findViewById<TextView>(R.id.origin_text).isVisible = true
            holder.itemView.findViewById<BoldTextView>(R.id.trans_text).isVisible = false
            holder.itemView.findViewById<TextView>(R.id.origin_text).text = item.ocrText

            holder.itemView.findViewById<View>(R.id.dot_trans).isVisible = false

            holder.itemView.findViewById<TextView>(R.id.tv_time).isVisible = false
            holder.itemView.findViewById<TextView>(R.id.tv_history).isVisible = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ResultViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_ocr_result, parent, false)
        )

}
