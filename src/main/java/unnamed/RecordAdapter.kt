/*
 * Shows saved image-translation records in a RecyclerView. Each row holds the source text, the
 * translated text, a formatted creation time, a preview image loaded from the stored file path,
 * and a label chosen by record type. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder. Each RecordViewHolder keeps a reference to its adapter, so a click can read
 * the adapter's records list and report the chosen record to the OnRecordActionListener given at
 * construction.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBImageBjTransRecord
import com.garlelio.translate.widgets.BoldTextView
import java.io.File
import java.util.ArrayList
import java.util.Date

class RecordAdapter(val mListener: OnRecordActionListener) :
    RecyclerView.Adapter<RecordAdapter.RecordViewHolder>() {
    /**
     * Backs both getItemCount and click lookups, so row positions always index into this list.
     */
    val records = ArrayList<DBImageBjTransRecord>()

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(mainHolder: RecordViewHolder, position: Int) {
        val record: DBImageBjTransRecord = records.get(position)
        (mainHolder.itemView.findViewById(R.id.tv_from) as BoldTextView).setText(record.fromText)
        (mainHolder.itemView.findViewById(R.id.tv_to) as BoldTextView).setText(record.toText)
        (mainHolder.itemView.findViewById(R.id.tv_time) as BoldTextView).setText(
            DateFormatUtils.DATE_TIME_FORMAT.format(
                Date(
                    record.createTime
                )
            )
        )
        // Glide loads the preview from the record's file path asynchronously and places it into
        // the row's image view.
        Glide.with(mainHolder.itemView.getContext()).load(File(record.srcPath))
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(mainHolder.itemView.findViewById(R.id.preview) as ImageView)
        (mainHolder.itemView.findViewById(R.id.tv_type) as BoldTextView).setText(
            if (record.type == 0) "原图直译" else "对比翻译"
        )
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecordViewHolder {
        // record item layout
        val view: View = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_record, viewGroup, false)
        return RecordViewHolder(view, this)
    }

    interface OnRecordActionListener {
        fun onRefresh()
        fun onRecordSelected(record: DBImageBjTransRecord)
    }

    class RecordViewHolder(view: View, private val owner: RecordAdapter) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        /**
         * Only a view whose id is item_record reports a selection. getLayoutPosition picks the
         * record that the row currently shows on screen.
         */
        override fun onClick(v: View?) {
            val id: Int? = if (v != null) v.getId() else null
            if (id != null && id == R.id.item_record) {
                owner.mListener
                    .onRecordSelected(owner.records.get(getLayoutPosition()))
            }
        }

        /**
         * Click and long-click listeners are attached once, when the holder is created, not on
         * every bind.
         */
        init {
            view.setOnClickListener(this)
            view.setOnLongClickListener(ClickListener(owner, this, view, 0))
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
