/*
 * Observes the home screen's request results; kind picks the step. Kind 9 gets the home
 * configuration: a successful one is handed to ConfigManager, which caches it and starts the city
 * lookup.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garlelio.translate.MyApplication
import com.garlelio.translate.data.beans.BjHome2DataBean
import com.garlelio.translate.realtime.checkFile

class HomeDataObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            9 -> {
                val bean = value as BjHome2DataBean
                if (bean.dataState == DataState.STATE_SUCCESS) {
                    ConfigManager.getInstance().setHomeConfig(bean)
                    // The sensitive-word list: the stored one loads, a newer version is downloaded.
                    val context = MyApplication.context
                    val words = SensitiveWordFilter.instance
                    words.load(context)
                    val url = bean.keywordsUrl
                    if (!url.isNullOrEmpty() && bean.keywordsVersion > PrefsUtil.getInt(0, "int_keywords_version", context)) {
                        CoroutineUtils.launch(IoDispatcher, null, { words.checkFile(context, bean.keywordsVersion, url) }, 3)
                    }
                }
            }
        }
    }
}
