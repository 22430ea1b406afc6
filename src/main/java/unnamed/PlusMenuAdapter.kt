/*
 * Feeds a RecyclerView a fixed menu of eight entries, each pairing a title string resource with an
 * icon resource, built once when the adapter is constructed. Every row uses one layout, inflated
 * without attaching to the parent. Binding looks up the icon and title views by id and fills them
 * from the entry at that position. getItemCount reads the list directly, so the row count always
 * matches the list's current size.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.PlusBjItem2Bean

class PlusMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This list is public and mutable; callers that change it must notify the adapter themselves
     * for the RecyclerView to redraw.
     */
    val items = ArrayList<PlusBjItem2Bean>()

    init {
        // Titles are resolved once, through the application instance, so they keep the locale
        // current at construction time.
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(2131820884), 2131558608))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(2131820885), 2131558609))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(2131820881), 2131558605))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(2131820887), 2131558611))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(2131820879), 2131558603))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(2131820882), 2131558606))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(2131820883), 2131558607))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(2131820886), 2131558610))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131493006, parent, false)
        return MenuViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates MenuViewHolder.
        val menuHolder = holder as MenuViewHolder
        val item = items[position]

        // The views are looked up on every bind because the holder keeps no view references.
        menuHolder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(item.icon)
        menuHolder.itemView.findViewById<TextView>(R.id.title).text = item.title
    }

    override fun getItemCount(): Int = items.size

    inner class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
