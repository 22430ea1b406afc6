/*
 * Wraps a callback that receives the OCR response object on both success and error.
 */
package unnamed

import com.garlelio.translate.recognition.model.OcrKdRespone

class OcrCallbackWrapper(val callback: OcrListener) {
    interface OcrListener {
        fun onOcrSuccess(kdRespone: OcrKdRespone)

        fun onOcrError(kdRespone: OcrKdRespone)
    }

    companion object {

    }
}
