/*
 * Shows goods cards in a RecyclerView from the goods list and tracks one selected item. Every card
 * gets the same width, computed once from the screen width when the adapter is built. Callers fill
 * goods, may set priceMode and selectedGoods, and then notify the adapter, because binding reads
 * all three. Tapping a card stores it as selectedGoods, reports it through GoodsClickListener and
 * rebinds every row, so only the matching card shows as selected.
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
import com.blankj.utilcode.util.ScreenUtils
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.ProductBjItem2Bean
import com.garlelio.translate.widgets.BoldTextView

class GoodsAdapter(private val context: Context, private val listener: GoodsClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter never fills this list itself, so callers must notify the adapter after changing
     * it.
     */
    val goods: ArrayList<ProductBjItem2Bean> = ArrayList()

    /**
     * Each bound item is compared with this using equals, and null leaves every card unselected.
     */
    var selectedGoods: ProductBjItem2Bean? = null

    // 2 shows the price as a monthly amount
    var priceMode = 1

    private var itemWidth = 0
    private val smallItemWidth: Int

    interface GoodsClickListener {
        fun onItemClick(goodsInfo: ProductBjItem2Bean)
    }

    init {
        val leftMarginRatio = context.resources.getDimensionPixelSize(R.dimen.margin_16)
        val leftMarginRatio8 = context.resources.getDimensionPixelSize(R.dimen.margin_8)
        val leftMarginRatio16 = context.resources.getDimensionPixelSize(R.dimen.goods_small_gap)
        // Screen width minus two margin_16 edges and four margin_8 gaps, divided by 3.2 and
        // truncated: with a 1080 px screen, 48 px margin_16 and 24 px margin_8, (1080 - 96 - 96) /
        // 3.2 = 277.5, which becomes 277.
        itemWidth = ScreenUtils.getScreenWidth()
            .minus((leftMarginRatio * 2))
            .minus((leftMarginRatio8 * 4)).div(3.2).toInt()
        smallItemWidth = ScreenUtils.getScreenWidth()
            .minus((leftMarginRatio * 2))
            .minus((leftMarginRatio16 * 3)).div(3)
    }

    override fun getItemCount(): Int {
        return goods.size
    }

    override fun onBindViewHolder(mainHolder: RecyclerView.ViewHolder, position: Int) {
        (mainHolder as GoodsViewHolder).apply {
            val item = goods[position]
            // The first card gets margin_16 on its left and the last card gets margin_16 on its
            // right; all other sides get margin_8, and a single card gets margin_16 on both sides.
            val leftMargin = if (position == 0) {
                context.resources.getDimensionPixelSize(R.dimen.margin_16)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.margin_8)
            }
            val rightMargin = if (position == itemCount - 1) {
                context.resources.getDimensionPixelSize(R.dimen.margin_16)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.margin_8)
            }
            val layoutParams = itemView.layoutParams
            layoutParams as RecyclerView.LayoutParams
            layoutParams.leftMargin = leftMargin
            layoutParams.rightMargin = rightMargin
            layoutParams.width = itemWidth
            itemView.layoutParams = layoutParams

            itemView.apply {
                // Monthly mode shows dayAmount times 30 to one decimal (0.99 gives 29.7), puts
                // amount in the market price slot and shows the day suffix.
                if (priceMode == 2) {
                    findViewById<BoldTextView>(R.id.tv_price).text =
                        String.format("%.1f", item.dayAmount * 30)
                    findViewById<BoldTextView>(R.id.tv_day).text = "/月"
                    findViewById<TextView>(R.id.market_price).text = "¥${item.amount.toInt()}"
                    findViewById<BoldTextView>(R.id.tv_day).visibility = View.VISIBLE
                } else {
                    // Default mode shows amount truncated to a whole number, uses originalAmount
                    // as the market price and hides the suffix.
                    findViewById<BoldTextView>(R.id.tv_price).text = item.amount.toInt().toString()
                    findViewById<TextView>(R.id.market_price).text = "¥${item.originalAmount.toInt()}"
                    findViewById<BoldTextView>(R.id.tv_day).visibility = View.GONE
                }
                findViewById<BoldTextView>(R.id.name).text = item.name
                findViewById<BoldTextView>(R.id.info).text = item.tip
                if (!TextUtils.isEmpty(item.bottomTip)) {
                    findViewById<TextView>(R.id.send_integral).text = item.bottomTip
                    findViewById<TextView>(R.id.send_integral).visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the tip's space in the layout when bottomTip is empty.
                    findViewById<TextView>(R.id.send_integral).visibility = View.INVISIBLE
                }
                findViewById<BoldTextView>(R.id.info).visibility =
                    if (!TextUtils.isEmpty(item.tip)) View.VISIBLE else View.GONE
                // All five views get their selected state set on every bind, so a recycled view
                // never keeps the state of the card it showed before.
                findViewById<LinearLayout>(R.id.ll_goods).isSelected =
                    selectedGoods == item
                findViewById<TextView>(R.id.send_integral).isSelected =
                    selectedGoods == item
                findViewById<BoldTextView>(R.id.tv_symbol).isSelected =
                    selectedGoods == item
                findViewById<BoldTextView>(R.id.tv_price).isSelected =
                    selectedGoods == item
                findViewById<BoldTextView>(R.id.tv_day).isSelected =
                    selectedGoods == item
            }

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(context).inflate(R.layout.item_vip_goods, viewGroup, false)
        return GoodsViewHolder(itemView)
    }

    inner class GoodsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The strike-through follows priceMode at the time the holder is created, and binding
            // never changes it.
            if (priceMode != 2) {
                val marketPrice = view.findViewById<TextView>(R.id.market_price)
                marketPrice.paintFlags =
                    marketPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG //中划线
            }
            view.setOnClickListener {
                // layoutPosition is read when the tap happens, so it matches the row shown at that
                // moment.
                selectedGoods = goods[layoutPosition]
                listener.onItemClick(goods[layoutPosition])
                // A full rebind clears the card selected before, since its position is not stored.
                notifyDataSetChanged()
            }
        }
    }
}
