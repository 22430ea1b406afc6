/*
 * Turns a ViewPager2 page selection into the matching text mode and makes it current on the
 * activity's detail view model.
 */
package unnamed

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.ListPopupWindow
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
            activity.detailViewModel.selectTab(pages[position])
        }
    }
}

/**
 * A pick in the transcript detail screen's speed list: the label ("1.5x") becomes the player's
 * speed and the view model's playbackSpeed, and the list closes.
 */
class SpeedItemClickListener(
    private val activity: TranscriptDetailActivity,
    private val labels: List<String>,
    private val popup: ListPopupWindow
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val speed = labels[position].removeSuffix("x").toFloat()
        val viewModel = activity.detailViewModel
        viewModel._playbackSpeed.value = speed
        viewModel.player.setPlaybackSpeed(speed)
        popup.dismiss()
    }
}
