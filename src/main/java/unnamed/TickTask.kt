/*
 * Main-looper tasks of the transcription controller. Kind 0 is the one-second tick: while a
 * session runs it tells listeners the time left before the free quota deadline (the row shows
 * under ten minutes), reports usage every 60 ticks and posts itself again. Kind 1 tells listeners
 * that the quota is used up, so they offer the purchase page.
 */
package unnamed

import com.garlelio.translate.realtime.AudioTranscriptionController

class TickTask(private val controller: AudioTranscriptionController, private val kind: Int) : Runnable {
    private var ticks = 0

    override fun run() {
        if (kind == 1) {
            controller.listeners.forEach { it.showPurchaseDialog() }
            return
        }
        if (!controller.isTranscribing) return
        val remaining = controller.quotaDeadline - System.currentTimeMillis()
        controller.listeners.forEach { it.updateRemainingMinutes(remaining, remaining < 10 * 60_000L) }
        ticks++
        if (ticks % 60 == 0) controller.reportAsrData()
        controller.mainHandler.postDelayed(this, 1000L)
    }
}
