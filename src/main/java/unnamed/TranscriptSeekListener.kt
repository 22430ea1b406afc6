/*
 * Seeks the transcript player when the user drags the seek bar and refreshes the current-time
 * text. Progress changes that do not come from the user are ignored, and so is a drag before a
 * player exists.
 */
package unnamed

import android.widget.SeekBar
import com.garlelio.translate.ui.realtime.transcript.AudioTranscriptActivity

/** Handles user-initiated seek bar interactions. */
class TranscriptSeekListener(@JvmField val activity: AudioTranscriptActivity) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            val player = activity.viewModel.player ?: return
            // The raw progress value is used directly as the time for both the player and
            // formatTime.
            player.seekTo(progress.toLong())
            activity.viewModel.currentTimeText.value = AudioTranslateViewModel.formatTime(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
