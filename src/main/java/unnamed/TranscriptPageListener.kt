/*
 * Turns a ViewPager2 page selection into the matching text mode and makes it current on the
 * activity's detail view model.
 */
package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity

/**
 * 滑动页面切换监听
 */
class TranscriptPageListener(
    private val pages: List<TextMode>,
    private val activity: TranscriptDetailActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Out-of-range positions are ignored instead of throwing.
        if (position >= 0 && position < pages.size) {
            activity.detailViewModel.setCurrentMode(pages[position])
        }
    }
}
