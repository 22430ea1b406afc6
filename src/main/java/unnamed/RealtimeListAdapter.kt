/*
 * Shows realtime records in a RecyclerView, optionally followed by one loading or no-more footer
 * row. submitRecords wraps DBRealtime records in RealtimeItem entries and hands them to
 * ListAdapter, which diffs them against the old list with DiffCallback. getItemViewType,
 * onCreateViewHolder and onBindViewHolder map each entry to a record or footer holder. Clicks and
 * long presses go back through the constructor lambdas. Once pollTask is posted to handler, it
 * keeps passing records whose status is 0 to onCheckTranscript.
 */
package unnamed

import com.garlelio.translate.R
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.database.entity.RealtimeMode
import java.util.Date

/**
 * All callbacks default to no-ops, so an adapter built without them still binds rows; the footer
 * row is added only when showFooter is true.
 */
class RealtimeListAdapter(
    private val showFooter: Boolean = false,
    private val onItemClick: (DBRealtime) -> Unit = {},
    val onMoreClick: (DBRealtime, android.view.View) -> Unit = { _, _ -> },
    private val onCheckTranscript: (DBRealtime) -> Unit = { _ -> }
) : ListAdapter<RealtimeListAdapter.RealtimeItem, RecyclerView.ViewHolder>(DiffCallback()) {

    val handler = Handler(Looper.getMainLooper())
    val pollTask = object : Runnable {
        // Runs on the main looper. Each run reports every status-0 record, then schedules itself
        // again 10000 ms later, so it repeats until handler.removeCallbacks(pollTask) is called.
        override fun run() {
            // 获取当前列表中所有状态为 0 的项并查询状态
            currentList.forEach { item ->
                if (item is RealtimeItem.RecordItem && item.record.status == 0) {
                    onCheckTranscript(item.record)
                }
            }
            // 每隔10秒再次执行
            handler.postDelayed(this, 10000)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val VIEW_TYPE_RECORD = 0
        private const val VIEW_TYPE_FOOTER = 1
    }

    // Rebuilds the whole list: records in the given order, then the footer if enabled. With
    // hasMore = true the footer shows its spinner; with false it shows the no-more row. block runs
    // once the new list is committed, not when this method returns.
    fun submitRecords(records: List<DBRealtime>, hasMore: Boolean,block:()->Unit) {
        val items: MutableList<RealtimeItem> = mutableListOf()
        items.addAll(records.map { RealtimeItem.RecordItem(it) })
        if (showFooter) items.add(RealtimeItem.FooterItem(isLoading = hasMore, hasMore = false))
        submitList(items) { block() }
    }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is RealtimeItem.RecordItem -> VIEW_TYPE_RECORD
            is RealtimeItem.FooterItem -> VIEW_TYPE_FOOTER
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because onCreateViewHolder chose the holder from getItemViewType for this
        // same position.
        val item = getItem(position)
        when (item) {
            is RealtimeItem.RecordItem -> (holder as RecordViewHolder).bind(item.record)
            is RealtimeItem.FooterItem -> (holder as FooterViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_RECORD -> RecordViewHolder(ItemRecordBinding.inflate(inflater, parent, false))
            else -> FooterViewHolder(ItemFooterBinding.inflate(inflater, parent, false))
        }
    }

    // 记录条目VH（使用DataBinding）
    inner class RecordViewHolder(private val binding: ItemRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(record: DBRealtime) {
            binding.title.text = record.name
            binding.duration.text = DurationFormatter.formatDuration(record.duration)
            // 设置时间
            val date = Date(record.createTime)
            // createTime is read as epoch milliseconds and shown to the minute in the device's
            // time zone.
            binding.timeText.text = DateFormat.format("yyyy-MM-dd HH:mm", date).toString()
            // 设置原文
            val originalText = record.originalText
            binding.content.text = originalText
            // 按转写状态切换显示
            when(record.status){
                0->{
                    binding.status.visibility = View.GONE
                    binding.loadingProgress.visibility = View.VISIBLE
                    binding.body.visibility = View.VISIBLE
                    binding.error.visibility = View.GONE
                    binding.content.text = "正在转写中，请等待转写完成"
                }
                1->{
                    binding.status.visibility = View.GONE
                    binding.loadingProgress.visibility = View.GONE
                    binding.body.visibility = View.GONE
                    binding.error.visibility = View.VISIBLE
                    // content keeps originalText unless a task id and a data server URL exist and
                    // no original text is stored; in that case a prompt to view the result
                    // replaces it.
                    if (!TextUtils.isEmpty(record.taskId) && !TextUtils.isEmpty(record.dataServerUrl) && TextUtils.isEmpty(record.originalText)){
                        binding.content.text = "点击查看转写结果"
                    }
                }
                2->{
                    binding.loadingProgress.visibility = View.GONE
                    binding.body.visibility = View.GONE
                    binding.status.visibility = View.VISIBLE
                    binding.error.visibility = View.GONE
                    binding.content.text = record.reason
                }
            }
            // A non-empty taskId wins over type, so such a record is tagged 转写 in any mode.
            // Otherwise the two translation types get their own tags, and anything else falls back
            // to 转录.
            val tagText = if (!TextUtils.isEmpty(record.taskId)){
                "转写"
            }else if ((record.type == RealtimeMode.TYPE_TRANS_ONE)){
                "同传"
            } else if ((record.type == RealtimeMode.TYPE_TRANS_TWO)){
                "会谈"
            } else{
                "转录"
            }
            binding.layoutBody.text = tagText
            // 标签背景（所有类型相同）
            binding.layoutBody.setBackground(ResourceCompat.DrawableImpl.getDrawable(itemView.context, R.drawable.bg_record_tag))
            // 记录条目点击事件
            itemView.setOnClickListener {
                onItemClick(record)
            }

            // 记录条目长按事件
            binding.root.setOnLongClickListener {
                onMoreClick(record, it)
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }

            // 更多按钮点击
            binding.more.setOnClickListener {
                onMoreClick(record, it)
            }

        }
    }

    // Footer项VH
    inner class FooterViewHolder(
        private val binding:ItemFooterBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(footerItem: RealtimeItem.FooterItem) {
            binding.loadingProgress.visibility = if (footerItem.isLoading) View.VISIBLE else View.GONE
            // noMore appears only when both flags are false. For example, isLoading true hides it
            // and shows the spinner, while false/false shows noMore alone.
            val noMoreVisible = footerItem.hasMore || footerItem.isLoading
            binding.noMore.visibility = if (noMoreVisible) View.GONE else View.VISIBLE
        }
    }

    // DiffUtil回调
    class DiffCallback : DiffUtil.ItemCallback<RealtimeItem>() {
        override fun areItemsTheSame(oldItem: RealtimeItem, newItem: RealtimeItem): Boolean {
            return when {
                // Records match by id, so an edited record updates in place instead of being
                // removed and inserted.
                oldItem is RealtimeItem.RecordItem && newItem is RealtimeItem.RecordItem ->
                    oldItem.record.id == newItem.record.id
                // There is at most one footer, so any two footers count as the same item and only
                // their flags decide whether the content changed.
                oldItem is RealtimeItem.FooterItem && newItem is RealtimeItem.FooterItem -> true
                else -> false
            }
        }
        override fun areContentsTheSame(oldItem: RealtimeItem, newItem: RealtimeItem): Boolean {
            // Uses data-class equality, so a difference in the record or in either footer flag
            // rebinds that row.
            return oldItem == newItem
        }
    }

    sealed class RealtimeItem {
        data class RecordItem(val record: DBRealtime) : RealtimeItem()
        data class FooterItem(val isLoading: Boolean, val hasMore: Boolean) : RealtimeItem()
    }
}
