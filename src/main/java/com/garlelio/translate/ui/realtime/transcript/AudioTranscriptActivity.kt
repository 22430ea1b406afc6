/*
 * Sets up the screen for transcribing an audio file, and optionally translating it. onCreate
 * copies the launch extras into AudioTranscriptViewModel, picks a target language and mode from
 * the type of any history record, and starts playback when a URL was given. It then attaches
 * observers and listeners that go through shared handler classes. The picker dialogs and the
 * result launcher write back into the view model, and its LiveData values drive the views. binding
 * and viewModel are usable only after onCreate assigns them.
 */
package com.garlelio.translate.ui.realtime.transcript

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.database.entity.RealtimeMode
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.R
import unnamed.ActivityAudioTranscriptBinding
import unnamed.AudioTranslateViewModel as AudioTranscriptViewModel
import unnamed.AudioTranslateViewModel.LanguageChip
import unnamed.LanguagePickerDialog
import unnamed.LanguageRepository
import unnamed.TranscriptResultHandler
import unnamed.HelpLinkSpan
import unnamed.TranscriptSeekListener
import unnamed.MessageDialog
import unnamed.ToastUtil
import unnamed.TransClickListener
import unnamed.UserSession

class AudioTranscriptActivity : BaseActivity() {
    override val statusBarColor: Int get() = R.color.white

    companion object{
        /**
         * Every extra is optional. The keys must match the ones onCreate reads, and history_model
         * is read back with getParcelableExtra.
         */
        fun start(context: Context, audioUrl : String? = null,
                  fileName: String? = null, realtimeRecord : DBRealtime? = null, isTranslate: Boolean = false){
            val intent = Intent(context, AudioTranscriptActivity::class.java)
            intent.putExtra("file_url", audioUrl)
            intent.putExtra("file_name",fileName)
            intent.putExtra("history_model",realtimeRecord)
            intent.putExtra("translate",isTranslate)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityAudioTranscriptBinding
    lateinit var viewModel: AudioTranscriptViewModel

    /**
     * This is registered in a property initializer, so registration happens before the activity
     * starts, as the Activity Result API requires. Only results with RESULT_OK or code 2 that
     * carry both file_url and file_name are applied; one without file_url (a picked audio file) goes
     * to TranscriptResultHandler.onActivityResult. Any other result is dropped without changing state.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val code = result.resultCode
        val data: Intent = (if (code == Activity.RESULT_OK || code == 2) result.data else null) ?: return@registerForActivityResult
        val filePath = data.getStringExtra("file_url") ?: return@registerForActivityResult TranscriptResultHandler(this, 0).onActivityResult(result)
        val fileName = data.getStringExtra("file_name") ?: return@registerForActivityResult
        viewModel.recordedFilePath.value = filePath
        viewModel.transcriptText.value = fileName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        binding = ActivityAudioTranscriptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        setTitle("录音文件转写")

        viewModel = ViewModelProvider(this).get(AudioTranscriptViewModel::class.java)
        binding.lifecycleOwner = this
        viewModel.audioUrl = intent?.getStringExtra("file_url")
        viewModel.sourceText = intent?.getStringExtra("file_name")
        viewModel.realtimeRecord = intent?.getParcelableExtra("history_model")
        viewModel.isRecording = intent?.getBooleanExtra("translate",false) == true
        viewModel.hasAudioFile = viewModel.realtimeRecord == null
        viewModel.isTranslationEnabled.value = viewModel.isRecording
        viewModel.recordedFilePath.value = viewModel.audioUrl
        viewModel.transcriptText.value = viewModel.sourceText
        // The record type decides the mode. TYPE_TRANS_ONE restores the record's translation code
        // as the target, falling back to zh, and forces translation and realtime mode on.
        // TYPE_TRANS_TWO forces translation on, turns realtime mode off and leaves targetLanguage
        // untouched. Anything else, including no record, targets zh with realtime mode on and
        // keeps the switch state from the translate extra.
        if (viewModel.realtimeRecord?.type == RealtimeMode.TYPE_TRANS_ONE) {
            viewModel.languageModelA = LanguageRepository.findRealtimeLang(
                viewModel.realtimeRecord!!.translationCode?:"zh")
            viewModel.isTranslationEnabled.value = true
            viewModel.isRealtimeMode.value = true
        } else if (viewModel.realtimeRecord?.type == RealtimeMode.TYPE_TRANS_TWO) {
            viewModel.isTranslationEnabled.value = true
            viewModel.isRealtimeMode.value = false
        } else {
            viewModel.languageModelA = LanguageRepository.findRealtimeLang("zh")
            viewModel.isRealtimeMode.value = true
        }
        // Falls back to the fixed Chinese label when no target language was resolved.
        viewModel.languageLabel.value = viewModel.languageModelA?.name?:"中文"
        viewModel.updateSaveEnabled()
        
        // Playback starts only when an audio URL was passed; a history record on its own does not
        // start it.
        viewModel.audioUrl?.let { audioUrl ->
            viewModel.startPlayback(audioUrl)
        }
        
        val content = "点击导入音频文件或从微信等APP导入  教程 >"

        // Offsets 19 and 24 are character indices into content, and 24 is its length, so both
        // spans run to the end over the tutorial label. Changing the text means updating both
        // offsets.
        val spannable = SpannableString(content)
        val color = ContextCompat.getColor(this, R.color.pt_button_color)
        
        // 添加颜色
        spannable.setSpan(ForegroundColorSpan(color), 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 添加教程链接点击事件
        spannable.setSpan(HelpLinkSpan(this, color), 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvImport.text = content
        binding.tvImport.text = spannable
        // LinkMovementMethod is what lets the clickable span receive taps, and the transparent
        // highlight hides the press background.
        binding.tvImport.movementMethod = LinkMovementMethod.getInstance()
        binding.tvImport.highlightColor = Color.TRANSPARENT

        binding.includePlayer.seekBar.setOnSeekBarChangeListener(TranscriptSeekListener(this))
        
        // 设置观察者
        viewModel.languageChips.observe(this, TranscriptResultHandler(this, 1))

        // Each observer is a TranscriptResultHandler, and only the integer passed in tells the
        // handlers apart.
        viewModel.currentPosition.observe(this, TranscriptResultHandler(this, 3))

        // durationText has two observers, 4 and 9, so both run on every change.
        viewModel.durationText.observe(this, TranscriptResultHandler(this, 4))

        viewModel.uiEvents.observe(this, TranscriptResultHandler(this, 5))

        viewModel.currentTimeText.observe(this, TranscriptResultHandler(this, 6))

        viewModel.isPlaying.observe(this, TranscriptResultHandler(this, 7))
        
        viewModel.transcriptText.observe(this, TranscriptResultHandler(this, 8))
        
        viewModel.durationText.observe(this, TranscriptResultHandler(this, 9))
        
        viewModel.recordedFilePath.observe(this, TranscriptResultHandler(this, 10))
        viewModel.isRealtimeMode.observe(this, TranscriptResultHandler(this, 11))
        viewModel.languageLabel.observe(this, TranscriptResultHandler(this, 2))

        // 设置UI监听器
        binding.switchTranslate.isChecked = viewModel.isTranslationEnabled.value == true
        // The checked state is set before the listener is attached, so seeding it does not fire
        // the listener.
        binding.switchTranslate.setOnCheckedChangeListener(SwitchCheckedListener(this, 1))
        binding.tvLanguage.setOnClickListener(TranscriptClickListener(this, 0))
        binding.ivAddLanguage.setOnClickListener(TranscriptClickListener(this, 1))
        binding.includePlayer.playButton.setOnClickListener(TranscriptClickListener(this, 2))
        binding.btnSave.setOnClickListener(TranscriptClickListener(this, 3))
        // The exchange button is hidden when a history record is shown.
        binding.includePlayer.ivExchange.visibility = if (viewModel.realtimeRecord != null){
            View.GONE
        }else{
            View.VISIBLE
        }
        binding.includePlayer.ivExchange.setOnClickListener(TranscriptClickListener(this, 4))
        binding.etName.addTextChangedListener(NameTextWatcher(this))
    }

    /**
     * When isTarget is true, the picker replaces the single target language; when it is false, the
     * picker appends a recognition language. The method returns once the dialog is shown, and the
     * listener runs later when a code is picked.
     */
    fun showLanguageDialog(isTarget: Boolean) {
        //切换目标语言
        if (isTarget) {
            // 获取目标语言
            val dialog = LanguagePickerDialog(this,10086, object : LanguagePickerDialog.OnCodePickedListener {
                override fun onCodePicked(code: String) {
                    // Picking the current target again does nothing. The !! assumes every offered
                    // code resolves in LanguageRepository; a code that doesn't resolve throws
                    // here.
                    if (!TextUtils.equals(code, viewModel.languageModelA?.code)) {
                        val selectedLanguage = LanguageRepository.findRealtimeLang(code)!!
                        viewModel.languageModelA = selectedLanguage
                        viewModel.languageLabel.value = selectedLanguage.name
                    }
                }
            },"选择语言", viewModel.languageModelA?.code)
            dialog.show()
            return
        }
        //添加识别语言
        val dialog = LanguagePickerDialog(this,10086, object : LanguagePickerDialog.OnCodePickedListener {
            override fun onCodePicked(code: String) {
                val selectedLanguage = LanguageRepository.findRealtimeLang(code)!!
                // languageHints and selectedLanguages are parallel lists, appended together, so
                // index i of each names the same language. zip stops at the shorter list, so
                // appending to only one list would drop chips. Duplicates are rejected by code.
                // The chip list is rebuilt and reassigned so that observers receive a new value.
                if (!viewModel.languageHints.contains(selectedLanguage.code)) {
                    viewModel.languageHints.add(selectedLanguage.code)
                    viewModel.selectedLanguages.add(selectedLanguage)
                    viewModel.languageChips.value = viewModel.selectedLanguages
                        .zip(viewModel.languageHints)
                        .map { LanguageChip(name = it.first.name, code = it.second) }
                }
            }
        },"添加语言", null)
        dialog.show()

    }
}

/**
 * The translate switch: turns translation on or off for the next transcription.
 */
class SwitchCheckedListener(private val activity: AudioTranscriptActivity, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.viewModel.isTranslationEnabled.value = isChecked
    }
}

/**
 * Keeps the view model's context text in step with the name field.
 */
class NameTextWatcher(private val activity: AudioTranscriptActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.contextText.set(s?.toString())
    }
}

/**
 * The screen's buttons, told apart by mode: 0 picks the target language, 1 adds a recognition
 * language, 2 plays or pauses the file, 3 starts the transcription after login and a confirmation,
 * 4 picks another file.
 */
class TranscriptClickListener(private val activity: AudioTranscriptActivity, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = activity.viewModel
        when (mode) {
            0 -> activity.showLanguageDialog(true)
            1 -> activity.showLanguageDialog(false)
            2 -> viewModel.togglePlayback()
            3 -> {
                if (!UserSession.getInstance().checkLogin(activity)) return
                if (viewModel.recordedFilePath.value == null) {
                    ToastUtil.show("请先导入音频文件")
                    return
                }
                val dialog = MessageDialog(activity)
                dialog.showTwoChoice("开始转写", "确定上传音频并开始转写吗？", "取消", "确定",
                    { dialog.dismiss() }, TransClickListener(viewModel, activity, dialog, 8))
            }
            else -> viewModel.uiEvents.value = AudioTranscriptViewModel.UiEvent.Loading
        }
    }
}
