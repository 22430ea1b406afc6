/*
 * Supplies the home-screen menu tiles to a RecyclerView. Four items are built in init from numeric
 * resource ids. Each bind sets the tile's background, name text and description text. Each holder
 * scales its root view and attaches a ConfirmClickListener built from the adapter and the holder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.HomeBjMenu2Bean
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.SquareRelativeLayout

/**
 * 主页面菜单 Adapter
 */
class HomeMenuAdapter constructor(val listener: OnMenuSelectedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnMenuSelectedListener {
        fun onMenuSelected(item: HomeBjMenu2Bean)
    }

    val items = ArrayList<HomeBjMenu2Bean>()

    companion object {
        val DEFAULT = 0
    }

    init {
        // Each entry takes four ids and a null fifth argument in the bean constructor's order;
        // insertion order is display order.
        this@HomeMenuAdapter.items.add(
            HomeBjMenu2Bean(
                R.string.home_text,
                R.string.home_text_en,
                R.string.home_text_desc,
                R.mipmap.bg_text_translate,
                null
            )
        )
        this@HomeMenuAdapter.items.add(
            HomeBjMenu2Bean(
                R.string.home_camera,
                R.string.home_camera_en,
                R.string.home_camera_desc,
                R.mipmap.bg_photo_translate,
                null
            )
        )
        this@HomeMenuAdapter.items.add(
            HomeBjMenu2Bean(
                R.string.home_voice,
                R.string.home_voice_en,
                R.string.home_voice_desc,
                R.mipmap.bg_voice_translate,
                null
            )
        )
        this@HomeMenuAdapter.items.add(
            HomeBjMenu2Bean(
                R.string.home_realtime,
                R.string.home_realtime_en,
                R.string.home_realtime_desc,
                R.mipmap.bg_realvoice,
                null
            )
        )
    }

    override fun getItemCount(): Int {
        return this@HomeMenuAdapter.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes items directly, so it must be below items.size.
        val item = this.items.get(position)
        (holder as MenuViewHolder).itemView.setBackgroundResource(item.bgResId)
        // setText with an Int loads a string resource, so nameResId and descResId must be string
        // resource ids.
        holder.itemView.findViewById<BoldTextView>(R.id.name).setText(item.nameResId)
        holder.itemView.findViewById<TextView>(R.id.en_name).setText(item.descResId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // With attachToRoot false the RecyclerView attaches the view itself, while parent still
        // supplies the layout params.
        return MenuViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_home_menu, parent, false)
        )
    }

    inner class MenuViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        init {
            (itemView as SquareRelativeLayout).setFactor(0.5422f)
            // The listener is created once per holder, so it stays tied to this holder across
            // rebinds.
            itemView.setOnClickListener(
                ConfirmClickListener(
                    this@HomeMenuAdapter, 9, this@MenuViewHolder
                )
            )
        }
    }
}
