/*
 * The mode pager of the photo translation camera (NewCameraActivity): one empty, see-through page
 * per title, so the tab strip shows the titles and a swipe or tap changes the mode over the
 * preview.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class ModeTabsAdapter(private val titles: List<String>) : PagerAdapter() {
    override fun getCount(): Int = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = View(container.context)
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
