/*
 * Callbacks of a live transcription session, posted on the main thread by the controller and
 * the service: connection state, paragraph list changes, elapsed and remaining time, errors and
 * the request to buy more minutes.
 */
package unnamed

import com.garlelio.translate.data.beans.TranscriptionParagraph

interface TranscriptListener {
    fun onStateChanged(state: ConnectionState)
    fun onParagraphAdded(paragraphs: ArrayList<TranscriptionParagraph>)
    fun onParagraphUpdated(paragraphs: ArrayList<TranscriptionParagraph>)
    fun onParagraphRemoved(paragraphs: ArrayList<TranscriptionParagraph>)
    fun updateElapsedTime(elapsedMs: Int)
    fun updateRemainingMinutes(remainingMs: Long, speedUp: Boolean)
    fun onError(message: String)
    fun showPurchaseDialog()
}
