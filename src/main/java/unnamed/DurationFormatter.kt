/*
 * Formats a millisecond duration as zero-padded minutes and seconds.
 */
package unnamed

import android.annotation.SuppressLint

object DurationFormatter {
    @JvmStatic
    @SuppressLint("DefaultLocale")
    fun formatDuration(durationMillis: Long): String {
        // Integer division drops leftover milliseconds: 125999 ms gives 125 s, which formats as
        // 02分05秒.
        val totalSeconds = durationMillis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d分%02d秒", minutes, seconds)
    }
}
