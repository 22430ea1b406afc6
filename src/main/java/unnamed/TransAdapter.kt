/*
 * Shows a list of stored translation jobs in a RecyclerView, with one row layout whose labels and
 * icons depend on the adapter's mode and on each job's status. setItems replaces the backing list,
 * and onBindViewHolder resets every status view before showing the one that fits the item.
 * TransHolder sends button clicks to the TransListener supplied by the owner. In mode 6 it also
 * plays or stops audio and tracks which item is playing in selectedTrans. findPendingTrans lets
 * the owner find a job that is still in progress.
 */
package unnamed

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBVideoTrans
import java.util.Date

/**
 * mode is fixed at construction and picks how rows are drawn: 6 for playable audio, 12 to 14 for
 * document-style files, and any other value for media with size and duration.
 */
class TransAdapter(val mode: Int, val listener: TransListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the adapter's own copy of the list; setItems clears and refills it and never keeps the
     * caller's list.
     */
    val items: ArrayList<DBVideoTrans> = ArrayList<DBVideoTrans>()
    /**
     * The item whose audio is playing in mode 6, or null. It is compared with == against items at
     * bind time to choose the play or stop icon.
     */
    var selectedTrans: DBVideoTrans? = null

    fun setItems(items: List<DBVideoTrans>?) {
        this.items.clear()
        if (items != null) {
            this.items.addAll(items)
        }
        // A full refresh is used because the whole list may change.
        notifyDataSetChanged()
    }

    /**
     * Statuses 0 and 2 both count as in progress; they are the same statuses that show the
     * transing label in onBindViewHolder.
     */
    fun findPendingTrans(): DBVideoTrans? {
        return items.find { trans: DBVideoTrans -> trans.status == 0 || trans.status == 2 }
    }

    /**
     * A row has started a task (or was added): redraws the list so its new status shows.
     */
    fun increaseCount() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TransHolder instances.
        val viewHolder = holder as TransHolder
        val item = items.get(position)
        viewHolder.itemView.findViewById<TextView>(R.id.tv_name).setText(item.name)
        // Modes 12 and 13 show size and creation date, mode 14 shows only the date (in the size
        // view), and other modes show size and a formatted duration.
        if (mode == 12 || mode == 13) {
            viewHolder.itemView.findViewById<TextView>(R.id.size).setText(FileUtil.formatSize(item.size))
            viewHolder.itemView.findViewById<TextView>(R.id.duration)
                .setText(TimeUtils.date2String(Date(item.createTime)))
        } else if (mode == 14) {
            viewHolder.itemView.findViewById<TextView>(R.id.size)
                .setText(TimeUtils.date2String(Date(item.createTime)))
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.size).setText(FileUtil.formatSize(item.size))
            viewHolder.itemView.findViewById<TextView>(R.id.duration)
                .setText(MediaUtils.formatDuration(item.duration))
        }
        // Rows are recycled, so every status view and the background are reset here before the
        // status check below shows at most one of them.
        viewHolder.itemView.findViewById<TextView>(R.id.btn_trans).setVisibility(View.GONE)
        viewHolder.itemView.findViewById<TextView>(R.id.btn_download).setVisibility(View.GONE)
        viewHolder.itemView.findViewById<TextView>(R.id.trans_fail).setVisibility(View.GONE)
        viewHolder.itemView.findViewById<TextView>(R.id.transing).setVisibility(View.GONE)
        viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cl_root).setBackgroundResource(R.drawable.trans_item_bg)
        // Mode 6 shows a selected icon only on the item that equals selectedTrans. Modes 12 to 14
        // show a file-type icon.
        if (this.mode == 6) {
            viewHolder.itemView.findViewById<ImageView>(R.id.iv_play)
                .setImageResource(if (selectedTrans == item) 2131558451 else R.mipmap.ic_audio_play)
        } else if (this.mode == 12 || this.mode == 13 || this.mode == 14) {
            val iv = viewHolder.itemView.findViewById<ImageView>(R.id.iv_play)
            val suffix = item.suffix
            // Chooses the icon from the exact suffix text, so "DOCX" or a null suffix falls to the
            // final default, which is the same icon as doc and docx.
            val iconRes = if (TextUtils.equals(suffix, "docx")
                    || TextUtils.equals(suffix, "doc")
            ) R.mipmap.ic_file_word else if (TextUtils.equals(
                    suffix,
                    "xlsx"
                ) || TextUtils.equals(suffix, "xls")
            ) R.mipmap.ic_file_excel else if (TextUtils.equals(
                    suffix,
                    "pptx"
                ) || TextUtils.equals(suffix, "ppt")
            ) R.mipmap.ic_file_ppt else if (TextUtils.equals(
                    suffix,
                    "pdf"
                )
            ) R.mipmap.ic_file_pdf else if (TextUtils.equals(
                    suffix,
                    "html"
                )
            ) R.mipmap.ic_file_html else if (TextUtils.equals(
                    suffix,
                    "xml"
                )
            ) R.mipmap.ic_file_xml else if (TextUtils.equals(
                    suffix,
                    "txt"
                )
            ) R.mipmap.ic_file_txt else if (TextUtils.equals(
                    suffix,
                    "jpg"
                ) || TextUtils.equals(suffix, "png") || TextUtils.equals(
                    suffix,
                    "jpeg"
                ) || TextUtils.equals(suffix, "bmp")
            ) R.mipmap.ic_file_image else R.mipmap.ic_file_word
            iv.setImageResource(iconRes)
        }
        // Modes 13 and 14 replace the button and failure labels with other texts; other modes keep
        // the layout's own labels.
        if (this.mode == 13 || this.mode == 14) {
            viewHolder.itemView.findViewById<TextView>(R.id.btn_trans).setText("开始转换")
            viewHolder.itemView.findViewById<TextView>(R.id.trans_fail).setText("转换失败")
        }
        // Status 1 shows the start button, 0 or 2 the in-progress label with a different
        // background, -1 the failure label, and 3 the download button. Any other status leaves all
        // four hidden.
        if (item.status == 1) {
            viewHolder.itemView.findViewById<TextView>(R.id.btn_trans).setVisibility(View.VISIBLE)
        } else if (item.status == 0 || item.status == 2) {
            viewHolder.itemView.findViewById<TextView>(R.id.transing).setVisibility(View.VISIBLE)
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cl_root).setBackgroundResource(R.drawable.trans_item_active_bg)
        } else if (item.status == -1) {
            viewHolder.itemView.findViewById<TextView>(R.id.trans_fail).setVisibility(View.VISIBLE)
        } else if (item.status == 3) {
            viewHolder.itemView.findViewById<TextView>(R.id.btn_download).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trans_file, parent, false)
        return TransHolder(this, view)
    }

    /**
     * Callbacks to the screen that owns the adapter. Each receives the item under the clicked row.
     */
    interface TransListener {
        fun onTransClick(trans: DBVideoTrans)

        fun onDownloadClick(trans: DBVideoTrans)

        fun onItemAction(trans: DBVideoTrans, position: Int)
    }

    /**
     * Registers its click listener once per view when it is created, not on every bind, and reads
     * the current item from the adapter at click time.
     */
    class TransHolder(private val adapter: TransAdapter, itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.findViewById<TextView>(R.id.btn_trans).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.trans_fail).setOnClickListener(this)
            itemView.findViewById<TextView>(R.id.btn_download).setOnClickListener(this)
            itemView.findViewById<ImageView>(R.id.iv_play).setOnClickListener(this)
            // Long presses go to RecordLongClickListener with this adapter, this holder and the
            // value 2.
            itemView.setOnLongClickListener(
                RecordLongClickListener(
                    adapter,
                    this,
                    2
                )
            )
        }


        /**
         * Both the start button and the failure label trigger onTransClick, so a failed job can be
         * started again from the same callback.
         */
        override fun onClick(v: View?) {
            val id = v?.id
            if (id == R.id.btn_trans || id == R.id.trans_fail) adapter.listener.onTransClick(
                adapter.items.get(
                    getLayoutPosition()
                )
            )
            else if (id == R.id.btn_download) adapter.listener.onDownloadClick(
                adapter.items.get(
                    getLayoutPosition()
                )
            )
            else if (id == R.id.iv_play) {
                // The play icon does something only in mode 6; in other modes the click is
                // ignored.
                if (adapter.mode == 6) {
                    val curr = adapter.items.get(getLayoutPosition())
                    // Tapping the playing item stops playback and clears the selection. Tapping
                    // another item selects it and plays its file, with no separate stop call here.
                    if (adapter.selectedTrans == curr) {
                        SoundPlayer.stop()
                        adapter.selectedTrans = null
                    } else {
                        adapter.selectedTrans = curr
                        SoundPlayer.getInstance().play(curr.filePath, null)
                    }
                    // A full refresh is needed because the previously selected row also has to
                    // switch back to its play icon.
                    adapter.notifyDataSetChanged()
                }
            }
        }

        companion object {
            const val viewType: Int = 0
        }
    }
}
