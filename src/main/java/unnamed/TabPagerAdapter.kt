/*
 * Supplies one fragment per tab for a ViewPager2. The page count follows the tab list, and each
 * page's mode picks the fragment.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPagerAdapter(
    activity: FragmentActivity,
    private val tabs: List<TextMode>
) : FragmentStateAdapter(activity) {
    public override fun getItemCount(): Int {
        return tabs.size
    }

    public override fun createFragment(position: Int): Fragment {
        val mode = tabs[position]
        // ORIGIN, TRANSLATE and COMPARE give TranscriptFragment arguments 0, 1 and 2; SUMMARY
        // gives the summary fragment; any other mode throws WrappedException.
        when (mode) {
            TextMode.ORIGIN -> {
                return TranscriptFragment.newInstance(0)
            }
            TextMode.TRANSLATE -> {
                return TranscriptFragment.newInstance(1)
            }
            TextMode.SUMMARY -> {
                return TranscriptSummaryFragment()
            }
            TextMode.COMPARE -> {
                return TranscriptFragment.newInstance(2)
            }
            else -> throw WrappedException()
        }
    }
}
