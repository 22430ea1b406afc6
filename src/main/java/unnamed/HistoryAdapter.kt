/*
 * Binds DBTransTask records to history list rows that show name, creation time and a type icon.
 * Callers fill tasks directly and must notify the adapter of changes. Row clicks go to
 * IndexedClickListener and long clicks to HistoryLongClickListener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBTransTask
import com.garlelio.translate.database.entity.TransType
import java.util.Date

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    val tasks = ArrayList<DBTransTask>()

    override fun getItemCount(): Int = tasks.size


    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val task = tasks[position]
        holder.itemView.findViewById<TextView>(R.id.name).text = task.name
        // Date(long) expects epoch milliseconds, so createTime must be stored in ms.
        holder.itemView.findViewById<TextView>(R.id.time).text =
            TimeUtils.date2String(Date(task.createTime))
        holder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(
            when (task.type) {
                TransType.TYPE_IMAGE -> R.mipmap.ic_record_gallery
                TransType.TYPE_PHOTO -> R.mipmap.ic_record_camera
                else -> R.mipmap.ic_record_voice
            }
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_history_task, parent, false)
        return HistoryViewHolder(view)
    }

    inner class HistoryViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        init {
            // Listeners are set once per holder here rather than on each bind, so recycled rows
            // keep the same listener objects.
            itemView.setOnClickListener(TransClickListener(this@HistoryAdapter, 2, this, itemView))
            itemView.setOnLongClickListener(ClickListener(itemView, this, this@HistoryAdapter))
        }


    }
}
