/*
 * The real-time-minutes plans of the minutes purchase screen, as product cards in a row (layout
 * item_vip_goods: name, tip, price, struck-through original price, bottom tip). The screen's data
 * callback fills `items`; the first plan is taken as `selected` when nothing is chosen yet. A tap
 * selects a plan, tells OnProductSelectedListener and redraws, so only that card looks selected.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.ProductBjItem2Bean

/**
 * Holders read `items` and `selected` straight from this adapter, since ProductHolder is an inner
 * class; nothing here sorts or copies the list, so rows keep the order the screen added them in.
 */
class VoiceProductAdapter(private val context: Context, @JvmField val listener: OnProductSelectedListener) :
    RecyclerView.Adapter<VoiceProductAdapter.ProductHolder>() {

    interface OnProductSelectedListener {
        fun onProductSelected(item: ProductBjItem2Bean)
    }

    @JvmField
    val items = ArrayList<ProductBjItem2Bean>()

    /**
     * Compared with == in onBindViewHolder, so the match goes by the bean's equals; while it is
     * null, every card is drawn unselected.
     */
    @JvmField
    var selected: ProductBjItem2Bean? = null

    inner class ProductHolder(view: View) : RecyclerView.ViewHolder(view) {
        val card: LinearLayout = view.findViewById(R.id.ll_goods)
        val name: TextView = view.findViewById(R.id.name)
        val info: TextView = view.findViewById(R.id.info)
        val symbol: TextView = view.findViewById(R.id.tv_symbol)
        val price: TextView = view.findViewById(R.id.tv_price)
        val day: TextView = view.findViewById(R.id.tv_day)
        val marketPrice: TextView = view.findViewById(R.id.market_price)
        val bottomTip: TextView = view.findViewById(R.id.send_integral)

        init {
            // Set once per holder and never cleared, so every reuse of the holder keeps the
            // strike-through.
            marketPrice.paintFlags = marketPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            view.setOnClickListener {
                val position = bindingAdapterPosition
                // bindingAdapterPosition is NO_POSITION (-1) for a row that is being removed or is
                // not yet bound; the tap is then ignored rather than reading items[-1].
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val item = items[position]
                selected = item
                listener.onProductSelected(item)
                // Redraws every row because the card that was selected before may sit anywhere;
                // onBindViewHolder then sets each card's state from `selected`.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductHolder =
        ProductHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_goods, parent, false))

    override fun onBindViewHolder(holder: ProductHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.info.text = item.tip
        // GONE collapses the tip's space when it is empty, while the bottom tip below uses
        // INVISIBLE and keeps its space.
        holder.info.visibility = if (TextUtils.isEmpty(item.tip)) View.GONE else View.VISIBLE
        // Truncates any fraction: an amount of 19.9 shows 19.
        holder.price.text = item.amount.toInt().toString()
        holder.day.visibility = View.GONE
        holder.marketPrice.text = "¥${item.originalAmount.toInt()}"
        // The struck-through price appears only when it is above the sale price, e.g. 30 over 19;
        // when it is equal or lower it is hidden but keeps its space.
        holder.marketPrice.visibility = if (item.originalAmount > item.amount) View.VISIBLE else View.INVISIBLE
        holder.bottomTip.text = item.bottomTip
        holder.bottomTip.visibility = if (TextUtils.isEmpty(item.bottomTip)) View.INVISIBLE else View.VISIBLE
        val isSelected = selected == item
        // Set on both branches, so a recycled holder never keeps the selected look of the row it
        // showed before.
        for (v in listOf(holder.card, holder.symbol, holder.price, holder.day, holder.bottomTip)) v.isSelected = isSelected
    }
}
