/*
 * Links the seek bar in TranscriptDetailActivity to detailViewModel. While the user drags, the
 * time label shows the formatted position. On release, the final position goes to seekTo.
 */
package unnamed

import android.widget.SeekBar
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity

class TranscriptSeekListener2(private val activity: TranscriptDetailActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags update the label, so progress set from code leaves it alone.
        if (fromUser) {
            val binding = activity.binding
            val time = activity.detailViewModel.formatTime(progress.toDouble())
            binding.positionText.text = time
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // hasSummary stays true for the length of a drag and is reset on release.
        activity.hasSummary = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        activity.hasSummary = false
        // A null seek bar seeks to 0.
        val progress = seekBar?.progress ?: 0
        activity.detailViewModel.seekTo(progress.toDouble())
    }
}
