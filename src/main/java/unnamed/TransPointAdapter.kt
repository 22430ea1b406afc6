/*
 * Lists TransPointItem records followed by one footer row, so the count is items.size + 1 and an
 * empty list still shows the footer at position 0. An item gets a date heading only where its date
 * differs from the row above. The footer shows an empty view or a load-more view depending on the
 * showHeader and showFooter flags.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.data.beans.TransPointResult.TransPointItem

class TransPointAdapter() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
    }

    var showHeader = true
    var showFooter = true
    var items: List<TransPointItem> = listOf()

    override fun getItemCount(): Int = items.size + 1
    override fun getItemViewType(position: Int): Int =
        if (position == items.size) TYPE_FOOTER else TYPE_ITEM

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ItemHolder)
            items[position].let {
                // The first row always gets a heading, so dates A, A, B put headings on rows 0 and
                // 2.
                if (position == 0) {
                    holder.bind(it, true)
                } else {
                    val prev = items[position - 1]
                    holder.bind(it, prev.date != it.date)
                }
            }
        else if (holder is FooterHolder) {
            holder.bind(showHeader, showFooter)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = LayoutInflater.from(parent.context).run {
        if (viewType == TYPE_ITEM) {
            ItemHolder(TransPointItemBinding.inflate(this, parent, false))
        } else {
            FooterHolder(
                TransPointFooterBinding.inflate(
                    this,
                    parent,
                    false
                )
            )
        }
    }

    class ItemHolder(val binding: TransPointItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(record: TransPointItem, showDate: Boolean) {
            binding.apply {
                title.text = record.sourceText
                info.text = "${record.date} ${record.time}"
                desc.text = record.usedMinute
                // dateTitle and date alternate: one is visible exactly when the other is gone.
                dateTitle.visibility = if (showDate) View.VISIBLE else View.GONE
                dateTitle.text = record.date
                date.visibility = if (showDate) View.GONE else View.VISIBLE
            }
        }
    }

    inner class FooterHolder(val binding: TransPointFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(showHeader: Boolean, showFooter: Boolean) {
            binding.empty.visibility = if (showHeader) View.VISIBLE else View.GONE
            // loadMore shows only when both flags are false, while the empty view follows
            // showHeader alone.
            binding.loadMore.visibility = if (showFooter || showHeader) View.GONE else View.VISIBLE
        }
    }
}
