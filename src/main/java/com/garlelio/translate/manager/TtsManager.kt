/*
 * Plays synthesized speech for a translated text and caches the audio as md5.mp3 in the tts folder
 * under the app's external files directory. A cached file plays at once through the shared
 * SoundPlayer. Otherwise the sound view is disabled and spun as a loading indicator while the
 * audio is fetched. The fetch is either a stream call in the owner's lifecycle scope or a download
 * coroutine whose id and file results reach the view through two TypeWrapper observers. The
 * bool_tts_stream preference picks the mode, and one instance is shared through getInstance.
 */
package com.garlelio.translate.manager

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.DownLoadFileBean
import com.garlelio.translate.data.beans.TtsBean
import com.garlelio.translate.data.models.TransDownloadFileCoroutine
import com.garlelio.translate.data.models.TransModel
import com.garlelio.translate.utils.ToolUtils
import com.garlelio.translate.widgets.SoundImageView
import java.io.File
import java.util.concurrent.CancellationException
import unnamed.CoroutineUtils
import androidx.lifecycle.LifecycleOwner
import unnamed.PrefsUtil
import unnamed.SoundPlayer
import unnamed.SwitchingCallback
import unnamed.SwitchingObserver
import unnamed.ToastUtil
import unnamed.TtsSettings
import unnamed.TypeWrapper

class TtsManager(context: Context) {
    private val repository = TransModel()

    /**
     * Read once at construction, so the shared instance does not see later changes to the
     * preference.
     */
    private var streamEnabled = PrefsUtil.getBoolean(
        TtsSettings.Companion.getInstance().context, "bool_tts_stream", false)

    fun playText(
        owner: LifecycleOwner,
        md5: String,
        result: String,
        lang: String,
        soundView: SoundImageView
    ) {
        val dirPath = MyApplication.Companion.getContext().getExternalFilesDir(null)
        val dir = File(dirPath, "tts")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Equal md5 values reuse the same cached file.
        val filePath = "$md5.mp3"
        val file = File(dir, filePath)
        if (file.exists()) {
            SoundPlayer.getInstance().play(file.absolutePath, soundView)
        } else {
            soundView.isEnabled = false
            soundView.setImageResource(R.drawable.ic_transdetail_loading)
            val anim = ObjectAnimator.ofFloat(soundView, "rotation", 0.0f, 360.0f)
            anim.duration = 1000
            anim.repeatCount = -1
            anim.repeatMode = ValueAnimator.RESTART
            anim.start()
            // The animator is kept on the view's tag, and a repeatCount of -1 makes it spin until
            // something cancels it.
            soundView.tag = anim
            if (streamEnabled) {
                CoroutineUtils.launch(CoroutineUtils.lifecycleScope(owner), null, {
                    val defaultMsg = "播放失败，请稍后重试"
                    try {
                        val ttsResp = ToolUtils.getTtsStream(
                            result, lang, 4, null, file.absolutePath
                        )
                        // resetState runs first on both the success path and the failure path.
                        soundView.resetState()
                        // Playback starts only when the reply carries a filePath, and it plays the
                        // local cache path that was passed in.
                        if (ttsResp.filePath != null) {
                            SoundPlayer.getInstance().play(
                                file.absolutePath, soundView
                            )
                        } else {
                            ToastUtil.show("播放失败，请稍后重试")
                        }
                    } catch (ex: CancellationException) {
                        throw ex
                    } catch (ex: Exception) {
                        soundView.resetState()
                        ToastUtil.show(ex.message ?: defaultMsg)
                    }
                }, 3)
            } else {
                val localPath = file.absolutePath
                val fileLiveData = TypeWrapper<DownLoadFileBean>()
                val idLiveData = TypeWrapper<TtsBean>()
                val input = TransDownloadFileCoroutine(
                    repository, idLiveData, lang, result, null
                )
                CoroutineUtils.launch(CoroutineUtils.viewModelScope(
                    repository
                ), null, input, 3)
                // This observer is not bound to any lifecycle, unlike the fileLiveData observer
                // below, which is tied to owner.
                idLiveData.observeForever(SwitchingCallback(localPath, 18, fileLiveData))
                fileLiveData.observe(owner, SwitchingObserver(soundView, 28))
            }
        }
    }

    companion object {
        /**
         * Double-checked creation under the class lock, built with the application context rather
         * than a caller's context.
         */
        fun getInstance(): TtsManager {
            if (instance == null) {
                synchronized(TtsManager::class.java) {
                    if (instance == null) {
                        instance = TtsManager(
                            MyApplication.Companion.getContext()
                        )
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun stop() {
            SoundPlayer.stop()
            SoundPlayer.getInstance().currentImage = null
        }

        private var instance: TtsManager? = null
    }
}
