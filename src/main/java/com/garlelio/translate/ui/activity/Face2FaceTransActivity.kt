/*
 * Runs a two-sided spoken conversation: each side has its own record button and list, and a
 * finished recording is recognised and translated by FileTranslator in the direction matching the
 * speaker. Each result is prepended to both adapters, saved off the main thread and marks that a
 * conversation happened, which makes back press return RESULT_OK. LanguageSelector holds the
 * language pair and onLanguageChanged copies it into the two prompt labels. The other side's
 * button and progress dialog are rotated 180 degrees so two people can face each other across the
 * device.
 */
package com.garlelio.translate.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.manager.TtsManager
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.voice.RecordButton
import kotlinx.android.synthetic.main.activity_conversation_trans.*
import unnamed.AppDispatchers
import unnamed.ViewClickDispatcher as ClickListener
import unnamed.Face2FaceAdapter as ConversationAdapter
import unnamed.CoroutineUtils
import unnamed.DefaultDispatcher
import unnamed.FileTranslator
import unnamed.FeatureUsage
import unnamed.LanguageRepository
import unnamed.LanguageSelector
import unnamed.Md5Util
import unnamed.PrefsUtil
import unnamed.RotatableTextDialog
import unnamed.TtsSettings
import unnamed.UmengAnalytics
import unnamed.UserSession
import unnamed.toast

class Face2FaceTransActivity : BaseActivity(), RecordButton.OnRecordFinishedListener,
    LanguageSelector.LanguageSelectorListener {
    private var progressDialog: RotatableTextDialog? = null
    private var langSelector: LanguageSelector? = null
    /**
     * Only the latest translator is kept; each new recording replaces it.
     */
    private var translator: FileTranslator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation_trans)
        btn_exit.setOnClickListener(ClickListener(this, 4))
        my_list.adapter = myAdapter
        my_list.layoutManager = LinearLayoutManager(this)
        other_list.adapter = otherAdapter
        other_list.layoutManager = LinearLayoutManager(this)
        langSelector = LanguageSelector(this, findViewById<View>(R.id.ll_trans_lang), 4, this)
        iv_other_speak.setOnFinishedRecordListener(this)
        iv_other_speak.setRotation(true)
        // The tags "my" and "other" tell onFinishedRecord who spoke, choosing translation
        // direction, dialog rotation and the saved side.
        iv_other_speak.tag = "other"
        iv_my_speak.setOnFinishedRecordListener(this)
        iv_my_speak.tag = "my"
        // Called once at startup so the labels show the pair before any change event.
        onLanguageChanged()
    }

    override fun onBackPressed() {
        // After any result has been added, the caller gets RESULT_OK instead of the default back
        // handling.
        if (hasConversation) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun requestRecordPermission() {
        requestRecordAudioPermission("开始语音对话", getString(R.string.permisson_audio))
    }

    override fun onFinishedRecord(view: View, filePath: String?, duration: Int) {
        LogUtils.d("onFinishedRecord=${filePath}")
        // The previous translator gets running set to true and is released before a new one is
        // built; onDestroy does the same to the current one.
        translator?.running = true
        translator = null
        if (progressDialog == null) {
            progressDialog = RotatableTextDialog(this, "翻译中")
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.setCancelable(false)
        }
        // The dialog faces the speaker: 0 degrees for the my button, 180 for the other side.
        progressDialog?.rotateAndShow(if (view.tag == "my") 0f else 180f)
        translator = FileTranslator(4, object : FileTranslator.Callback {
            override fun onError(message: String) {
                message.toast()
                progressDialog?.dismiss()
            }

            override fun onResult(result: TransBjAudio2Result) {
                UserSession.instance.consumeFreeNum()
                // Use up one of the remaining free recognitions
                val session = UserSession.instance
                var freeAsrNum = session.freeAsrNum
                // Decrements only while positive, so the count never drops below zero: 3 becomes 2
                // and is written to prefs under int_free_asr_num, while 0 stays 0.
                if (freeAsrNum > 0) {
                    freeAsrNum--
                    session.freeAsrNum = freeAsrNum
                    PrefsUtil.putInt(freeAsrNum, "int_free_asr_num", session.context)
                }
                progressDialog?.dismiss()
                result.tag = view.tag as String
                // Auto-play happens only when the TTS setting is on and the result is marked to be
                // spoken.
                result.isNeedPlay = TtsSettings.getInstance().isAutoPlay && result.isToSpeak
                // The same result object goes to index 0 of both lists, so the newest line is on
                // top for each speaker.
                myAdapter.items.add(0, result)
                myAdapter.notifyDataSetChanged()
                otherAdapter.items.add(0, result)
                otherAdapter.notifyDataSetChanged()
                // The hash is taken over the translated text joined with the target language.
                result.fileMd5 = Md5Util.md5(result.result + result.langTo)
                hasConversation = true
                // Stored as side 0 for my and 1 for other.
                CoroutineUtils.launch(DefaultDispatcher, AppDispatchers.IO,
                    { saveConversationResultJob(result.toDBConversationTrans(if (result.tag == "my") 0 else 1)) })
                iv_my_speak.visibility = View.VISIBLE
                iv_other_speak.visibility = View.VISIBLE
                my_list.visibility = View.VISIBLE
                other_list.visibility = View.VISIBLE
            }
        })
        // Direction follows the speaker: my translates fromLang to toLang, other translates toLang
        // to fromLang.
        var lang1 = if (view.tag == "my") langSelector!!.fromLang else langSelector!!.toLang
        var lang2 = if (view.tag == "my") langSelector!!.toLang else langSelector!!.fromLang
        translator?.recognizeFile(duration, filePath!!, lang1, lang2)
    }

    override fun onRecordClick() {
        UmengAnalytics.trackEvent("click_conversation_trans")
        FeatureUsage.instance.record(FeatureUsage.CONVERSATION_TRANS)
    }

    override fun onDestroy() {
        super.onDestroy()
        progressDialog?.dismiss()
        translator?.running = true
        TtsManager.stop()
    }

    override fun onLanguageChanged() {
        tv_other_lang.text =
            LanguageRepository.getPromptLang(langSelector!!.toLang)
        tv_my_lang.text =
            LanguageRepository.getPromptLang(langSelector!!.fromLang)
    }

    override val statusBarColor: Int get() = R.color.status_bar_light

    /**
     * Created at construction, before onCreate attaches them to my_list and other_list.
     */
    private val myAdapter = ConversationAdapter(0, this)
    private val otherAdapter = ConversationAdapter(1, this)
    private var hasConversation = false

    companion object {
        const val DEFAULT_MODE = 0
    }
}
