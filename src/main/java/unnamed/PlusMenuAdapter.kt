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
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(R.string.plus_title_5), R.mipmap.icon_plus_5))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(R.string.plus_title_6), R.mipmap.icon_plus_6))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(R.string.plus_title_2), R.mipmap.icon_plus_2))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(R.string.plus_title_8), R.mipmap.icon_plus_8))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(R.string.plus_title_1), R.mipmap.icon_plus_1))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(R.string.plus_title_3), R.mipmap.icon_plus_3))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(R.string.plus_title_4), R.mipmap.icon_plus_4))
        items.add(PlusBjItem2Bean(MyApplication.getInstance().getString(R.string.plus_title_7), R.mipmap.icon_plus_7))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_plus_menu, parent, false)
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
