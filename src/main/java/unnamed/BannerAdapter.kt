/*
 * The pages of the first-start guide banner: each FlashBannerItem becomes a full-size picture
 * with its caption beneath (layout item_guide_banner).
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.FlashBannerItem

/**
 * Feeds the guide banner's pages to the youth Banner library, whose base adapter receives the item
 * list through the constructor and calls onCreateHolder for each page view it needs and onBindView
 * to fill it. The adapter holds no state of its own; each page shows only its item's image
 * resource and title.
 */
class BannerAdapter(items: List<FlashBannerItem>) :
    com.youth.banner.adapter.BannerAdapter<FlashBannerItem, BannerAdapter.PageHolder>(items) {

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_banner)
        val title: TextView = view.findViewById(R.id.tv_banner_title)
    }

    /**
     * attachToRoot is false because the banner's pager attaches the page view itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_guide_banner, parent, false))

    override fun onBindView(holder: PageHolder, data: FlashBannerItem, position: Int, size: Int) {
        holder.image.setImageResource(data.imageRes)
        holder.title.text = data.title
    }
}
