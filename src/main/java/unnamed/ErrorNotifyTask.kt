/*
 * Posted on the main looper by the transcription controller: shows an error message through
 * every listener.
 */
package unnamed

import com.garlelio.translate.realtime.AudioTranscriptionController

class ErrorNotifyTask(private val controller: AudioTranscriptionController, private val message: String, private val kind: Int) : Runnable {
    override fun run() {
        controller.listeners.forEach { it.onError(message) }
    }
}
