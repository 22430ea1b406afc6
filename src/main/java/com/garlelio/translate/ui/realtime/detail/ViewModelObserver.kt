/*
 * Binds the transcript detail screen's views to the view model's state flows while the activity is
 * at least STARTED. observeViewModel starts one child coroutine per flow inside repeatOnLifecycle,
 * so every collector stops when the activity falls below STARTED and starts again when it returns.
 * Tab chips and the pager are built once, from the tabs flow, and a chip click goes back through
 * onTabSelected into selectedTabState, which moves the pager and recolors the chips. The playback
 * flows drive the progress bar, time texts, play icon and speed label, and toast events can close
 * the screen.
 */
package com.garlelio.translate.ui.realtime.detail

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.chip.Chip
import com.garlelio.translate.R
import kotlinx.coroutines.launch
import unnamed.TabPagerAdapter
import unnamed.TextMode
import unnamed.ToastUtil
import unnamed.TranscriptPageListener

class ViewModelObserver(private val activity: TranscriptDetailActivity) {

    /**
     * Call this from a coroutine tied to the activity's lifecycle, because repeatOnLifecycle
     * suspends until the lifecycle is destroyed.
     */
    suspend fun observeViewModel() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
           launch {
                activity.detailViewModel.recordNameState.collect { recordName ->
                    activity.binding.contentTextView.text = recordName
                }
            }
           launch {
                activity.detailViewModel.isLoadingState.collect { isLoading ->
                    activity.binding.loadingLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
                    activity.binding.viewPager.visibility = if (isLoading) View.GONE else View.VISIBLE
                }
            }
           launch {
                activity.detailViewModel.tabsState.collect { tabs ->
                    // Chips and pages are built only once, on the first emission
                    if (!activity.isReady) {
                        // The flag is on the activity, not in this coroutine, so when collection
                        // restarts and the current tabs list is emitted again, nothing is rebuilt.
                        activity.isReady = true
                        activity.binding.tabsContainer.removeAllViews()
                        tabs.forEach { tab ->
                            val chip = LayoutInflater.from(activity).inflate(R.layout.item_transcript_mode_chip, activity.binding.tabsContainer, false) as Chip
                            chip.text = tab.title
                            // The tag holds the tab instance so the selection collector can map
                            // each chip back to its tab.
                            chip.tag = tab
                            chip.setOnClickListener {
                                activity.detailViewModel.selectTab(tab)
                            }
                            activity.binding.tabsContainer.addView(chip)
                        }
                        val pagerAdapter = TabPagerAdapter(activity, tabs)
                        activity.binding.viewPager.adapter = pagerAdapter
                        // Swiping is off, so pages change only when selectedTabState changes after
                        // a chip click.
                        activity.binding.viewPager.isUserInputEnabled = false

                        // Caps the pages kept alive at three, for example five tabs give a limit
                        // of 3 and two tabs give 2.
                        val previewLimit = if (tabs.size > 3) 3 else tabs.size
                        activity.binding.viewPager.offscreenPageLimit = previewLimit
                        val pageChangeCallback = TranscriptPageListener(tabs, activity)
                        activity.binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
                    }
                }
            }

           launch {
                activity.detailViewModel.selectedTabState.collect { selectedTab ->
                    val tabs = activity.detailViewModel.tabsState.value
                    // indexOf gives -1 for a tab not in the current list, and then the pager stays
                    // where it is.
                    val position = tabs.indexOf(selectedTab)
                    // Moves the pager only when it is not already on that page, and with no smooth
                    // scroll.
                    if (position >= 0 && activity.binding.viewPager.currentItem != position) {
                        activity.binding.viewPager.setCurrentItem(position, false)
                    }

                    for (i in 0 until activity.binding.tabsContainer.childCount) {
                        val chip = activity.binding.tabsContainer.getChildAt(i) as Chip
                        val tab = chip.tag as TextMode
                        // Compares by reference, which works because each chip's tag is the same
                        // instance taken from tabsState.
                        val isSelected = tab === selectedTab
                        chip.chipBackgroundColor = ColorStateList.valueOf(
                            activity.getColor(if (isSelected) R.color.primary_green else R.color.surface_green)
                        )
                        chip.setTextColor(activity.getColor(if (isSelected) R.color.white else R.color.primary_green_dark))
                    }
                }
            }

           launch {
                activity.detailViewModel.playbackPositionState.collect { position ->
                    if (!activity.hasSummary) {
                        // Negative positions show as 0, for example -1 becomes 0.
                        activity.binding.seekBar.progress = if (position < 0) 0 else position.toInt()
                        activity.binding.positionText.text = activity.detailViewModel.formatTime(position)
                    }
                }
            }

           launch {
                activity.detailViewModel.durationState.collect { duration ->
                    activity.binding.seekBar.max = if (duration.toInt() < 1) 1 else duration.toInt()
                    activity.binding.durationText.text = activity.detailViewModel.formatTime(duration)
                }
            }

           launch {
                activity.detailViewModel.isPlayingState.collect { isPlaying ->
                    val iconRes = if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play_arrow
                    activity.binding.playPauseBtn.setImageResource(iconRes)
                }
            }

           launch {
                activity.detailViewModel.playbackSpeedState.collect { speed ->
                    activity.binding.speedText.text = "${speed}x"
                }
            }

           launch {
                activity.detailViewModel.toastEventsFlow.collect { message ->
                    ToastUtil.show(message)
                    // Any toast that arrives while there are no paragraphs also closes the screen.
                    if (activity.detailViewModel.paragraphsState.value.isEmpty()) {
                        activity.finish()
                    }
                }
            }
        }
    }
}
