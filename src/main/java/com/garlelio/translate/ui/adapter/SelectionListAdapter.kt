/*
 * Shows a single-choice grid of icon-and-label entries and keeps track of which one is selected.
 * The adapter registers itself as its own item click listener, so every tap reaches onItemClick,
 * which can ask an optional navigation listener whether to accept the move. The selected index is
 * state shared with every view holder's bind. Each accepted change redraws all rows, so the old
 * entry and the new one both update their selected state.
 */
package com.garlelio.translate.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import unnamed.ClickableAdapter
import unnamed.SectionAdapter

class SelectionListAdapter(context: Context) : SectionAdapter<SelectionListAdapter.ListItem>(context), ClickableAdapter.OnItemClickListener {
    var navigationListener: OnNavigationListener? = null
    /**
     * Starts at 0, so the first entry shows as selected before any tap.
     */
    var selectedIndex: Int = 0

    init {
        this.setOnItemClickListener(this)
    }


    /**
     * A tap on the already-selected entry is ignored. With no listener the selection always moves;
     * otherwise it moves only when onNavigate returns true. Example: selected 0, tap 2, listener
     * returns false, and selectedIndex stays 0.
     */
    override fun onItemClick(position: Int) {
        if (selectedIndex == position) {
            return
        }
        val listener = this.navigationListener
        if (listener == null) {
            selectedIndex = position
            notifyDataSetChanged()
            return
        }
        if (listener.onNavigate(position)) {
            selectedIndex = position
            notifyDataSetChanged()
        }
    }

    /**
     * The span count equals the item count, so all entries share one row; items must not be empty
     * here, since GridLayoutManager rejects a span count below one.
     */
    override fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return GridLayoutManager(
            context,
            items.size,
            RecyclerView.VERTICAL,
            false
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder()
    }

    fun setOnNavigationListener(listener: OnNavigationListener?) {
        this.navigationListener = listener
    }

    class ListItem(val label: String?, val icon: Drawable?)

    inner class ItemViewHolder :  SectionAdapter<ListItem>.ItemViewHolder(R.layout.list_item_selection) {
        val iconView: ImageView? by lazy { itemView.findViewById(R.id.icon) }
        val titleView: TextView? by lazy { itemView.findViewById(R.id.title) }
        override fun bind(position: Int) {
            val item = items.get(position)
            iconView?.setImageDrawable(item.icon)
            titleView?.text = item.label
            // Both views get the selected flag so state-list drawables and colors can react to it.
            iconView?.setSelected(selectedIndex == position)
            titleView?.setSelected(selectedIndex == position)
        }
    }

    interface OnNavigationListener {
        fun onNavigate(position: Int): Boolean
    }
}
