/*
 * Records spoken dialect audio, sends it for recognition, and shows the recognized text in a panel
 * that can be cleared or copied. A finished recording in RecordButton triggers onFinishedRecord,
 * which flags any older AudioTransTask as cancelled, shows a blocking loading dialog, and starts a
 * new task using the languages chosen in LanguageSelector. The task's callback dismisses the
 * dialog and, on success, spends one free use and reveals the result views. onCreate must build
 * languageSelector before any recording can finish, and onDestroy dismisses the dialog and flags
 * the running task.
 */
package com.garlelio.translate.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.recognition.AudioTransTask
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.voice.RecordButton
import unnamed.DateFormatUtils
import unnamed.LanguageSelector
import unnamed.PrefsUtil
import unnamed.RotatableTextDialog
import unnamed.ToastUtil
import unnamed.UmengAnalytics
import unnamed.FeatureUsage as UsageRecorder
import unnamed.UserSession

class FangyanTransActivity : BaseActivity(), RecordButton.OnRecordFinishedListener, View.OnClickListener {

    /**
     * The task for the most recent recording; each new recording replaces it after flagging the
     * old one cancelled.
     */
    private var recognizer: AudioTransTask? = null
    /**
     * Built on the first recording and reused for later ones.
     */
    private var loadingDialog: RotatableTextDialog? = null
    private var languageSelector: LanguageSelector? = null

    override val statusBarColor: Int get() = R.color.color_3B7366

    override fun onFinishedRecord(view: View, filePath: String?, duration: Int) {
        LogUtils.d("onFinishedRecord=$filePath")
        // At most one task reference is held: the previous one is flagged and dropped before the
        // new one is created.
        if (recognizer != null) {
            recognizer!!.cancelled = true
            recognizer = null
        }
        // Back-press and outside-touch cancel are both disabled, so the dialog closes only through
        // onResult, onError or onDestroy.
        if (loadingDialog == null) {
            loadingDialog = RotatableTextDialog(this, "翻译中").apply {
                setCanceledOnTouchOutside(false)
            }
            loadingDialog!!.setCancelable(false)
        }
        loadingDialog?.show()
        recognizer = AudioTransTask(9, object : AudioTransTask.Callback {
            override fun onError(errorMsg: String) {
                ToastUtil.show(errorMsg)
                loadingDialog?.dismiss()
            }

            // The free allowance is spent only on success; onError shows the message and leaves
            // the counters untouched.
            override fun onResult(result: TransBjAudio2Result) {
                UserSession.getInstance().consumeFreeNum()
                // one free speech recognition has been used up
                val session = UserSession.getInstance()
                var freeAsrNum = session.freeAsrNum
                // The counter never goes below zero; for example 3 becomes 2 in the session and is
                // persisted under "int_free_asr_num" so it survives a restart, while 0 is left as
                // is.
                if (freeAsrNum > 0) {
                    freeAsrNum--
                    session.freeAsrNum = freeAsrNum
                    PrefsUtil.saveInt(freeAsrNum, "int_free_asr_num", session.context)
                }
                loadingDialog?.dismiss()
                // These four views are exactly the ones that the btn_clear branch of onClick hides
                // again.
                findViewById<View>(R.id.line)!!.visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.cl_bottom)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_from)!!.text = result.result
                findViewById<ImageView>(R.id.btn_clear)!!.visibility = View.VISIBLE
            }
        })
        // filePath and languageSelector are force-unwrapped here, so the recorder must supply a
        // path and onCreate must already have run.
        recognizer!!.start(
            filePath!!,
            languageSelector!!.fromLang,
            languageSelector!!.toLang)
    }

    override fun requestRecordPermission() {
        val docString = getString(R.string.permisson_audio)
        requestRecordAudioPermission("开始方言录音", docString)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_clear -> {
                findViewById<View>(R.id.line)!!.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.cl_bottom)!!.visibility = View.GONE
                findViewById<TextView>(R.id.tv_from)!!.text = null
                findViewById<ImageView>(R.id.btn_clear)!!.visibility = View.GONE
            }
            // Copies whatever tv_from currently shows, including empty text after a clear.
            R.id.copy_from -> {
                val text = findViewById<TextView>(R.id.tv_from)!!.text.toString()
                DateFormatUtils.copyToClipboard(text)
                ToastUtil.show("复制成功")

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fangyan_trans)
        findViewById<RecordButton>(R.id.btn_speak)!!.setOnFinishedRecordListener(this)
        findViewById<ImageView>(R.id.btn_clear)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.copy_from)!!.setOnClickListener(this)

        // Supplies fromLang and toLang to onFinishedRecord.
        languageSelector = LanguageSelector(
            this,
            findViewById(R.id.toolbar),
            5
        )
        UmengAnalytics.trackEvent("page_fy_trans")
    }

    /**
     * Only logs analytics and usage here; the recording itself and its result arrive through
     * onFinishedRecord.
     */
    override fun onRecordClick() {
        UmengAnalytics.trackEvent("click_fy_trans")
        UsageRecorder.getInstance().record(UsageRecorder.DIALECT_TRANS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing before the window goes away avoids leaking the dialog window; the task is
        // only flagged and its reference kept.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
        if (recognizer != null) {
            recognizer!!.cancelled = true
        }
    }
}
