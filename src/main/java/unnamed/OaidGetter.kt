/*
 * Receives the OAID lookup result and hands it, possibly null, to the application to save; errors
 * are ignored.
 */
package unnamed

import com.github.gzuliyujiang.oaid.IGetter
import com.garlelio.translate.MyApplication

class OaidGetter(private val application: MyApplication) : IGetter {
    override fun onOAIDGetComplete(result: String?) {
        application.saveOaid(result)
    }

    override fun onOAIDGetError(error: Exception?) {
    }

}
