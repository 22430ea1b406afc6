/*
 * Declares OCR callbacks for start, success, result, progress by type string, and error message.
 */
package unnamed

import com.garlelio.translate.recognition.model.OcrKdRespone

interface OcrCallback2 {

    fun onStart()

    fun onSuccess(response: OcrKdRespone)

    fun onResult(response: OcrKdRespone)

    fun onProgress(type: String)

    fun onError(error: String)
}
