/*
 * Observes a download result for a view; kind picks the case. Kind 28 gets the speech file that
 * TtsManager fetched for a sound button: the button leaves its loading state, then the file plays
 * on it, or the failure message is shown.
 */
package unnamed

import androidx.lifecycle.Observer
import com.garlelio.translate.data.beans.DownLoadFileBean
import com.garlelio.translate.widgets.SoundImageView

class SwitchingObserver(private val owner: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            28 -> {
                val soundView = owner as SoundImageView
                val bean = value as DownLoadFileBean
                soundView.resetState()
                if (bean.isSuccess && bean.file != null) {
                    SoundPlayer.getInstance().play(bean.file.absolutePath, soundView)
                } else {
                    ToastUtil.show(bean.msg ?: "播放失败，请稍后重试")
                }
            }
        }
    }
}
