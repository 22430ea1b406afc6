/*
 * RecyclerView adapter that shows each stored translation record as one row, with the source text
 * above the translated text. Callers fill the public items list directly. Every holder inflates
 * the same row layout, and each bind writes the record's original and trans fields into the row's
 * two text views.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBTransContent

class TransContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Changes to this list reach the screen only after the caller notifies the adapter.
     */
    val items = ArrayList<DBTransContent>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always holds, because onCreateViewHolder returns nothing but ContentHolder.
        holder as ContentHolder
        val item = items[position]
        holder.itemView.findViewById<TextView>(R.id.s_content).text = item.original
        holder.itemView.findViewById<TextView>(R.id.t_content).text = item.trans
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_real_time, parent, false)
        return ContentHolder(v)
    }

    inner class ContentHolder(v: View) : RecyclerView.ViewHolder(v)
}
