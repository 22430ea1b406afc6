/*
 * Posted on the main looper by the transcription controller: hands the recorded duration in
 * milliseconds to every listener.
 */
package unnamed

import com.garlelio.translate.realtime.AudioTranscriptionController

class DurationTask(private val durationMs: Int, private val kind: Int, private val controller: AudioTranscriptionController) : Runnable {
    override fun run() {
        controller.listeners.forEach { it.updateElapsedTime(durationMs) }
    }
}
