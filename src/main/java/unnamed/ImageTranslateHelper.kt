/*
 * The callback an image translation reports its outcome to: the response on success, or a
 * response carrying the error code and message.
 */
package unnamed

import com.garlelio.translate.data.beans.TransYDRespone

object ImageTranslateHelper {
    interface Callback {
        fun onTranslateSuccess(respone: TransYDRespone)

        fun onTranslateError(respone: TransYDRespone)
    }
}
