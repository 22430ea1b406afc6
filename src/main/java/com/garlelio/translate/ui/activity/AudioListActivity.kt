/*
 * Screen for translating a chosen audio file. It shows the file list, checks login, quota and
 * duration limits, and asks for a language pair. It then either reuses a cached result or starts
 * an AudioTransTask while a blocking progress dialog is shown. The export button goes through the
 * storage permission request, and onStoragePermissionGranted then opens AudioExportActivity. The
 * list is reloaded on every resume, onPause stops playback, and onDestroy flags the running task
 * as cancelled.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.AudioBj2Bean
import com.garlelio.translate.recognition.AudioTransTask
import com.garlelio.translate.ui.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.FeatureUsage as AsrStatistics
import unnamed.AudioAdapter
import unnamed.AudioRecognitionListener
import unnamed.ConfirmClickListener
import unnamed.LanguageSelectDialog2
import unnamed.MessageDialog
import unnamed.PrefsUtil as PreferenceStore
import unnamed.RotatableTextDialog
import unnamed.SoundPlayer
import unnamed.ToastUtil
import unnamed.TranslationCache
import unnamed.UserSession
import unnamed.ViewClickDispatcher

class AudioListActivity : BaseActivity(), View.OnClickListener, AudioAdapter.Listener {
    /**
     * Current language pair, seeded from preferences in onCreate and replaced whenever the
     * language dialog reports a change.
     */
    var fromLang = ""
    var toLang = ""
    private val viewCache = mutableMapOf<Int, View?>()
    val adapter: AudioAdapter = AudioAdapter(this, 0)

    /**
     * At most one task is kept. Starting a new one first sets cancelled on the previous instance.
     */
    private var recognizer: AudioTransTask? = null

    @get:ColorRes
    override val statusBarColor: Int
        get() = R.color.white

    private fun findViewCached(viewId: Int): View? {
        return viewCache[viewId] ?: findViewById<View>(viewId).also { if (it != null) viewCache[viewId] = it }
    }

    /**
     * Checks run in order and each failure returns early: login, a statistics report, the access
     * quota, then the length limit.
     */
    override fun onTransClick(audioBean: AudioBj2Bean) {
        if (!UserSession.getInstance().checkLogin(this)) return
        AsrStatistics.getInstance()
            .record(
                AsrStatistics.EVENT_VOICE_TRANS
            )
        if (!UserSession.getInstance().checkAccessAllowed(this@AudioListActivity)) {
            ToastUtil.show("您的语音翻译试用次数已经用完")
            return
        }
        // Non-members are limited to 60,000 ms. A 75,000 ms file shows the membership dialog,
        // while exactly 60,000 ms passes.
        if (audioBean.duration > 60 * 1000L && !UserSession.getInstance().isMember()) {
            val dlg = MessageDialog(this)
            dlg.showConfirm(
                "提示", "试用仅支持1分钟内音频翻译，开通VIP解锁长音频翻译",
                "取消", "去开通",
                ConfirmClickListener(this, 0, dlg)
            )
            return
        }
        // Stored in a field because the dialog callback reads it later, when the user confirms a
        // language pair.
        currentAudio = audioBean
        val dialog = LanguageSelectDialog2(this,
            2,
            fromLang,
            toLang,
            object : LanguageSelectDialog2.LanguageListener {
                override fun onLanguagesChanged(from: String, to: String) {
                    this@AudioListActivity.fromLang = from
                    this@AudioListActivity.toLang = to
                    val md5 = currentAudio!!.md5
                    // A cached result is reused only when source language, target language and
                    // file MD5 all match.
                    val result = TranslationCache.getInstance()
                        .audioResultList.firstOrNull {
                            it.langFrom == from && it.langTo == to && it.fileMd5 == md5
                        }
                    if (result == null) {
                        recognizer?.cancelled = true
                        recognizer = null
                        // The progress dialog is created once, cannot be dismissed by touch or
                        // back, and is reused on later runs.
                        if (progressDialog == null) {
                            progressDialog =
                                RotatableTextDialog(this@AudioListActivity, "处理中")
                            progressDialog!!.setCanceledOnTouchOutside(false)
                            progressDialog!!.setCancelable(false)
                        }
                        progressDialog?.show()
                        recognizer =
                            AudioTransTask(
                                6,
                                AudioRecognitionListener(this@AudioListActivity)
                            )
                        recognizer!!.start(currentAudio!!.filePath, from, to)
                    } else {
                        // On a cache hit no recognition runs, and the stored original and
                        // translated texts go to AudioTransResultActivity as the "from" and "to"
                        // extras.
                        startActivity(
                            Intent(
                                this@AudioListActivity,
                                AudioTransResultActivity::class.java
                            )
                                .apply {
                                    putExtra("from", result.originalText)
                                    putExtra("to", result.result)
                                }
                        )
                    }
                }
            })
        dialog.show()
    }

    var currentAudio: AudioBj2Bean? = null
    var progressDialog: RotatableTextDialog? = null

    /**
     * Called after the permission requested in onClick is granted. The intent carries no "type"
     * extra.
     */
    override fun onStoragePermissionGranted() {
        startActivity(Intent(this, AudioExportActivity::class.java))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.audio_export -> {
                requestStoragePermission(
                    "开始音频翻译", getString(
                        R.string.permisson_storage_audio
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_audiotrans)
        setTitleRes(R.string.audio_translate)
        setHeaderIcon(ViewClickDispatcher(this, 0), R.drawable.icon_plus)
        (findViewCached(R.id.list) as RecyclerView).adapter = adapter
        (findViewCached(R.id.list) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewCached(R.id.audio_export) as FrameLayout).setOnClickListener(this)

        // Defaults apply when nothing has been saved yet: "en" as source and "zh-CHS" as target.
        fromLang = PreferenceStore.getString(
            MyApplication.getContext(),
            "str_video_from_lang",
            "en"
        )
        toLang = PreferenceStore.getString(
            MyApplication.getContext(),
            "str_video_to_lang",
            "zh-CHS"
        )
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is rebuilt after returning from AudioExportActivity.
        GlobalScope.launch(
            Dispatchers.Main,
            block = { LoadAllFilesLambda(this@AudioListActivity)() }
        )
    }

    override fun onPause() {
        super.onPause()


        SoundPlayer.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only sets the task's cancelled flag; how the task reacts to it is up to AudioTransTask.
        progressDialog?.dismiss()
        if (null != recognizer) {
            recognizer!!.cancelled = true
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0

    }
}
