/*
 * Base adapter that routes item and child-view clicks to listeners and turns click positions into
 * item indexes. Attaching records the RecyclerView and installs the result of createLayoutManager
 * when no layout manager is set. Binding hands each position to the holder's bind. Each holder
 * picks its click targets once, in its constructor, from the listeners present at that moment, so
 * listeners must be set before attachment. A click reports layoutPosition plus the offset saved at
 * the last bind.
 */
package unnamed

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 可点击的Adapter，子类的ViewHolder需要继承自 [ItemViewHolder]
 * 可以使用 setOnItemClickListener (listener) 设置条目点击监听，需在绑定 RecyclerView 之前设置
 */
abstract class ClickableAdapter<VH : ClickableAdapter<VH>.ItemViewHolder>(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Non-null only between attach and detach; the setters and the layout-id holder constructor
     * depend on it.
     */
    var recyclerView: RecyclerView? = null
        get
        private set

    // onBindViewHolder 时 position 与 adapterPosition 的差值
    private var positionOffset = 0

    private var itemClickListener: OnItemClickListener? = null
    /**
     * Keyed by child view id; every holder built afterwards sets itself as click handler on each
     * view whose id is a key here.
     */
    private val clickListeners by lazy {
        SparseArray<OnViewClickListener>()
    }
    private val longClickListeners by lazy {
        SparseArray<OnViewLongClickListener>()
    }

    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        if (recyclerView.layoutManager == null) {
            this.recyclerView?.layoutManager = createLayoutManager(context)
        }
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Called only when the RecyclerView has no layout manager at attach time.
     */
    open fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    // **子类不能重写**，getItemCount()由子类实现即可
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = holder as ClickableAdapter<VH>.ItemViewHolder
        // One value shared by all holders and overwritten on every bind, e.g. position 5 with
        // adapterPosition 4 gives offset 1, so a later click at layout position 4 reports index 5.
        positionOffset = position - index.adapterPosition
        index.bind(position)
    }

    /** 设置View点击监听 */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        // Changes are refused once attached, because holders created earlier have already chosen
        // their click targets.
        if (recyclerView != null) {
            throw IllegalStateException("are you ok?")
        } else {
            this.itemClickListener = listener
        }
    }

    /** 绑定 RecyclerView 之后调用会抛出异常，监听不会被保存 */
    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        if (recyclerView != null) {
            throw IllegalStateException("are you ok?")
        }
    }

    /** ViewHolder的实现请继承这个，并且不要重写[itemView]的[View.setOnClickListener]和[View.setOnLongClickListener] */
    abstract inner class ItemViewHolder : RecyclerView.ViewHolder, View.OnClickListener, View.OnLongClickListener {
        /**
         * Inflates with the attached RecyclerView as parent but without adding to it, so the
         * adapter must already be attached.
         */
        constructor(@LayoutRes layoutResId: Int) : this(LayoutInflater.from(recyclerView!!.context).inflate(layoutResId, recyclerView, false))
        constructor(itemView: View) : super(itemView) {
            if (itemClickListener != null) {
                itemView.setOnClickListener(this)
            }
            for (i in 0 until clickListeners.size()) {
                val viewId = clickListeners.keyAt(i)
                itemView.findViewById<View>(viewId)?.setOnClickListener(this)
            }
            for (i in 0 until longClickListeners.size()) {
                val viewId = longClickListeners.keyAt(i)
                itemView.findViewById<View>(viewId)?.setOnLongClickListener(this)
            }
        }

        final override fun onClick(v: View) {
            val index = layoutPosition + positionOffset
            // Clicks that resolve outside 0 until itemCount are dropped.
            if (index < 0 || index >= this@ClickableAdapter.itemCount) {
                return
            }
            // The item view goes to the item listener; any other view is looked up by its id.
            if (v === itemView) {
                itemClickListener?.onItemClick(index)
            } else {
                clickListeners.get(v.id)?.onViewClick()
            }
        }

        final override fun onLongClick(v: View): Boolean {
            val index = layoutPosition + positionOffset
            // Long clicks on the item view itself are never consumed; a child view consumes one
            // only when its listener returns true.
            return if (index < 0 || index >= this@ClickableAdapter.itemCount || v === itemView) {
                false
            } else longClickListeners.get(v.id)?.onViewLongClick() == true
        }

        abstract fun bind(position: Int)
    }

    interface OnViewClickListener {
        fun onViewClick()
    }

    interface OnViewLongClickListener {
        /**
         * 子View长按事件监听
         *
         * @return 是否已经处理长按事件
         */
        fun onViewLongClick(): Boolean
    }

    interface OnItemClickListener {
        /** @param index 子项目Index */
        fun onItemClick(index: Int)
    }

    interface OnItemLongClickListener
}
