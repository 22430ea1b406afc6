/*
 * Shows a single-choice list of payment methods, each row with the payment's name, an icon picked
 * by its type and a checkbox for the current choice. setItems replaces the list and preselects the
 * first entry. Tapping a row makes it the choice and redraws every row. The choice is held as an
 * object in selectedPayment but matched to rows by id when binding.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.AllBjPayment2Bean

class PaymentMethodAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<AllBjPayment2Bean>()
    val backgroundEnabled = true
    /**
     * Null only while the list is empty; otherwise it points at one entry.
     */
    var selectedPayment: AllBjPayment2Bean? = null

    /**
     * A null or empty list clears both the items and the choice. For example, setItems(listOf(a,
     * b)) leaves a checked.
     */
    fun setItems(items: List<AllBjPayment2Bean>?) {
        this.items.clear()
        if (null != items) {
            this.items.addAll(items)
        }
        selectedPayment = null
        if (this.items.isNotEmpty()) {
            selectedPayment = this.items[0]
        }
        // A full refresh is used because the checked row can change along with the data.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_payment_method, parent, false)
        return PaymentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so it is always a PaymentViewHolder.
        val viewHolder = holder as PaymentViewHolder
        val payment = items[position]
        viewHolder.itemView.findViewById<TextView>(R.id.icon).text = payment.name
        if (!backgroundEnabled) {
            viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cl_root).setBackgroundColor(Color.TRANSPARENT)
        }
        // "weixin" gets its own icon, and "alipay_sdk" or any other type shares one icon, drawn on
        // the start side of the name.
        viewHolder.itemView.findViewById<TextView>(R.id.icon).setCompoundDrawablesRelativeWithIntrinsicBounds(
            when (payment.paymentType) {
                "weixin" -> ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    R.drawable.ic_wx_faqdan
                )

                "alipay_sdk" -> ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    R.drawable.ic_zfb_dandan
                )

                else -> ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    R.drawable.ic_zfb_dandan
                )
            },
            null, null, null
        )
        // Ids are compared rather than identity, so any row whose id equals the chosen one shows
        // as checked.
        viewHolder.itemView.findViewById<ImageView>(R.id.iv_check).setImageResource(
            if (selectedPayment?.id == payment.id) R.drawable.ic_checkbox_active
            else R.drawable.ic_checkbox_inactive
        )
    }

    inner class PaymentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // layoutPosition is read at click time, so the row's current position picks the item;
            // the full refresh then unchecks the previous row.
            itemView.setOnClickListener {
                selectedPayment = items[this.layoutPosition]
                notifyDataSetChanged()
            }
        }
    }
}
