/*
 * Posted on the main looper by a recognition socket's text callbacks: tags 1 and 3 carry a socket
 * error to the transcription controller's handleError, tags 2 and 4 a close reason to onDone.
 */
package unnamed

import com.garlelio.translate.realtime.AudioTranscriptionController

class TextTaskRunnable(private val controller: AudioTranscriptionController, private val text: String, private val tag: Int) : Runnable {
    override fun run() {
        if (tag == 1 || tag == 3) {
            controller.translationController.notifyConnection(false)
            controller.handleError(text)
        } else {
            controller.translationController.notifyConnection(false)
            controller.onDone(text)
        }
    }
}
