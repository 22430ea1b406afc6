/*
 * Observes the home screen's request results; kind picks the step. Kind 9 gets the home
 * configuration: a successful one is handed to ConfigManager, which caches it and starts the city
 * lookup.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garlelio.translate.data.beans.BjHome2DataBean

class HomeDataObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            9 -> {
                val bean = value as BjHome2DataBean
                if (bean.dataState == DataState.STATE_SUCCESS) {
                    ConfigManager.getInstance().setHomeConfig(bean)
                }
            }
        }
    }
}
