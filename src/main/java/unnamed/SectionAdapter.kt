/*
 * Base adapter that keeps a list of ListItems, appends new ones and notifies the RecyclerView of
 * each insertion position.
 */
package unnamed

import android.content.Context
import android.view.View
import com.garlelio.translate.ui.adapter.SelectionListAdapter.ListItem

abstract class SectionAdapter<T> constructor(context: Context) :
    ClickableAdapter<SectionAdapter<T>.ItemViewHolder>(context) {

    val items = ArrayList<ListItem>()

    fun addItem(item: ListItem) {
        // Because position starts at items.size, the else branch always runs, so items are
        // appended and the notified position is the new last index (3 for a fourth item).
        var position = items.size

        if (position < items.size) {
            items.add(position, item)
        } else {
            items.add(item)
            position = items.size - 1
        }
        notifyItemInserted(position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Subclass holders can be built from a layout id or from an existing view.
     */
    abstract inner class ItemViewHolder : ClickableAdapter<ItemViewHolder>.ItemViewHolder {
        constructor(layoutId: Int) : super(layoutId)

        constructor(itemView: View) : super(itemView)
    }
}
