/*
 * The image-to-table conversions that Image2ExcelActivity lists: each row shows the record's name
 * and creation time. A long press hands the row to the listener, which asks before deleting
 * (RecordLongClickListener's kind 1 does the same through onItemLongClick).
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBImageConver
import java.util.Date

class ImageAdapter(val listener: OnItemListener) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    val items: ArrayList<DBImageConver> = ArrayList()

    interface OnItemListener {
        fun confirmDelete(bean: DBImageConver, position: Int)

        fun onItemLongClick(bean: DBImageConver, position: Int) = confirmDelete(bean, position)
    }

    fun setItems(list: List<DBImageConver>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ImageViewHolder(this, LayoutInflater.from(parent.context).inflate(R.layout.item_image_conver, parent, false))

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = TimeUtils.date2String(Date(item.createTime))
    }

    class ImageViewHolder(adapter: ImageAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnLongClickListener {
                adapter.listener.onItemLongClick(adapter.items[layoutPosition], layoutPosition)
                true
            }
        }

        companion object {
            /** The row kind RecordLongClickListener reads; every row here has the one kind. */
            @JvmField
            val viewType = 0
        }
    }
}
