/*
 * Shows a running session from the audio transcription service and lets the user stop, resume or
 * save it, switch spoken output on or off, and change playback speed. onCreate takes the service
 * from the connector and finishes at once if there is none. It then builds two lists that share
 * the service's paragraph list: one for the source side and one for the target side. The service
 * calls back through the listener methods. Paragraph changes re-point both adapters at the fresh
 * list and notify only the affected row, while state, timer and remaining-time callbacks update
 * the controls. Button clicks go through onClick, and onDestroy cancels the wave animation and
 * removes this listener.
 */
package com.garlelio.translate.ui.realtime.transcript

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.TranscriptionParagraph
import com.garlelio.translate.database.entity.RealtimeMode
import com.garlelio.translate.realtime.AudioTranscriptionService
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.ui.realtime.home.RealtimeActivity
import unnamed.ActivityTranscriptBinding
import unnamed.AudioServiceConnector
import unnamed.ConfigManager
import unnamed.ConfirmClickListener
import unnamed.ConnectionState
import unnamed.CoroutineUtils
import unnamed.DateFormatUtils
import unnamed.DeferredTask
import unnamed.DialogDismissListener
import unnamed.EnableDialog
import unnamed.LanguageRepository
import unnamed.LogFormat
import unnamed.MessageDialog
import unnamed.PrefsUtil
import unnamed.RealtimeStartConfig
import unnamed.RecyclerViewUtils
import unnamed.SaveSessionDialog
import unnamed.TextDialog
import unnamed.ToastUtil
import unnamed.TranscriptAdapter
import unnamed.TranscriptClickListener
import unnamed.TranscriptListener
import unnamed.TtsSettingDialog
import unnamed.UserSession

/**
 * The listener callbacks rely on onCreate having set up the adapters; the early return for a
 * missing service comes before listener registration, so no callback reaches unset adapters.
 */
class TranscriptActivity : BaseActivity(), TranscriptListener, View.OnClickListener {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Display mode read from the intent; it defaults to TYPE_TRANS_ONE and decides which panels,
     * titles and hints appear.
     */
    private var type = 0
    private lateinit var binding: ActivityTranscriptBinding
    private lateinit var rotationView: View
    internal lateinit var transcriptionService: AudioTranscriptionService
    private lateinit var fromAdapter: TranscriptAdapter
    private lateinit var toAdapter: TranscriptAdapter
    private lateinit var transcriptConfig: RealtimeStartConfig
    /**
     * When true, spoken output and billing are on in the controller (see setMuted), and the
     * earphone card is not offered.
     */
    private var isMuted: Boolean = false
    /**
     * Loaded from preferences in onCreate and saved once the card has been shown, so the card
     * appears at most once across launches.
     */
    private var earphoneCardShown = false
    /**
     * Decides whether the record button stops or starts; it starts true and is then kept in step
     * by onStateChanged.
     */
    private var isRecording = true

    /**
     * Builds the screen from the intent and the live service, gives both lists the same paragraph
     * data and registers for service callbacks; the service and config must be set before the
     * adapters and listener use them.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTranscriptBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Keeps the display from timing out while this window is visible during a long session.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setTitle(intent.getStringExtra("name"))
        type = intent.getIntExtra("type", RealtimeMode.TYPE_TRANS_ONE)
        rotationView = findViewById(R.id.toolbar_iv_right)

        if (type != RealtimeMode.TYPE_TRANSCRIPT) {
            setHeaderIcon(TranscriptClickListener(this, 0), R.drawable.album)
            // The saved rotation preference is applied without animation, so both icons start in
            // their stored state.
            animateRotation(false,
                PrefsUtil.getBoolean(MyApplication.instance.getAppContext(), "kRealtimeUIRotation", false))
        }

        // 1. 获取并验证服务
        val service = AudioServiceConnector.instance.transcriptionService
        // With no service the activity closes here, before transcriptionService, transcriptConfig
        // or the adapters are set.
        if (service == null) {
            finish()
            ToastUtil.show("服务启动失败")
            return
        }

        transcriptionService = service
        // The !! throws if the controller has no config, so the service must already carry the
        // session config.
        transcriptConfig = service.controller.config!!

        // Transcript-only mode hides the target panel and the wave. The two translation modes fill
        // titles and hints from language names and fall back to the auto-detect label when a
        // lookup returns null.
        when (type) {
            RealtimeMode.TYPE_TRANSCRIPT -> {
                binding.fromTitleText.text = "自动识别"
                binding.toPanel.visibility = View.GONE
                binding.waveView.visibility = View.GONE
            }
            RealtimeMode.TYPE_TRANS_TWO -> {
                val fromLang = LanguageRepository.getLangName(10086, transcriptConfig.fromCode) ?: "自动识别"
                val toLang = LanguageRepository.getLangName(10086, transcriptConfig.toCode) ?: "自动识别"
                binding.fromTitleText.text = fromLang
                binding.toTitleText.text = toLang
                binding.fromHint.text = LogFormat.concat("此处将显示", fromLang, "对话")
                binding.toHint.text = LogFormat.concat("此处将显示", toLang, "对话")
                binding.waveView.startAnimation()
            }
            RealtimeMode.TYPE_TRANS_ONE -> {
                val toLang = LanguageRepository.getLangName(10086, transcriptConfig.toCode) ?: "自动识别"
                binding.fromTitleText.text = "自动识别"
                binding.toTitleText.text = toLang
                binding.fromHint.text = "此处将显示识别文本"
                binding.toHint.text = LogFormat.concat("此处将显示", toLang, "翻译结果")
                binding.waveView.startAnimation()
            }
        }

        // 2. 初始化 Adapter
        fromAdapter = TranscriptAdapter(true, type, transcriptConfig.fromCode, transcriptConfig.toCode)
        // With the item animator removed, per-row notifications redraw in place instead of
        // animating.
        binding.listFrom.itemAnimator = null
        binding.listFrom.adapter = fromAdapter
        binding.listFrom.layoutManager=LinearLayoutManager(this)
        // Both adapters receive the list from getTranscripts; they differ only in their boolean
        // first argument.
        fromAdapter.paragraphs = transcriptionService.getTranscripts()
        fromAdapter.notifyDataSetChanged()

        toAdapter = TranscriptAdapter(false, type, transcriptConfig.fromCode, transcriptConfig.toCode)
        binding.listTo.itemAnimator = null
        binding.listTo.adapter = toAdapter
        binding.listTo.layoutManager = LinearLayoutManager(this)
        toAdapter.paragraphs = transcriptionService.getTranscripts()
        toAdapter.notifyDataSetChanged()
        // Each side's placeholder hint shows only while its adapter has no rows.
        updateEmptyViews()

        // 3. 监听事件
        AudioServiceConnector.instance.transcriptionService?.addListener(this)
        binding.recordButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.muteButton.setOnClickListener(this)
        binding.speedButton.setOnClickListener(this)
        // Mute and speed are hidden in transcript-only mode and when the config source is 1; both
        // act on the translation controller's audio output.
        if (type == RealtimeMode.TYPE_TRANSCRIPT || transcriptConfig.source == 1) {
            binding.muteButton.visibility = View.GONE
            binding.speedButton.visibility = View.GONE
        }
        findViewById<View>(R.id.toolbar_iv_left).setOnClickListener(TranscriptClickListener(this, 1))
        earphoneCardShown=PrefsUtil.getBoolean(this,"isShowEarphoneTranslateCard",false)
        binding.purchaseButton.setOnClickListener(this)
    }


    /**
     * Sets the toolbar icon and the expand button to 180 or 0 degrees, over 150 ms when animate is
     * true and instantly otherwise.
     */
    fun animateRotation(animate: Boolean,rotated:Boolean) {
        val targetRotation = if (rotated) 180f else 0f
        if (animate) {
            rotationView.animate().rotation(targetRotation).setDuration(150).start()
            binding.expandButton.animate().rotation(targetRotation).setDuration(150).start()
        } else {
            rotationView.rotation = targetRotation
            binding.expandButton.rotation = targetRotation
        }
    }

    // ==========================================
    // 5. 回调接口实现
    // ==========================================
    @SuppressLint("NotifyDataSetChanged")
    override fun onParagraphRemoved(paragraphs: ArrayList<TranscriptionParagraph>) {
        // The service has already dropped the paragraph, so the removed row's index equals the new
        // size. For example, going from 5 rows to 4 notifies row 4. An empty argument falls back
        // to a full refresh.
        val newData = transcriptionService.getTranscripts()
        fromAdapter.paragraphs = newData
        toAdapter.paragraphs = newData

        if (paragraphs.isNotEmpty()) {
            // 删除后原最后一项的位置即为当前列表长度
            val index = newData.size
            fromAdapter.notifyItemRemoved(index)
            toAdapter.notifyItemRemoved(index)
        } else {
            fromAdapter.notifyDataSetChanged()
            toAdapter.notifyDataSetChanged()
        }
        scrollListsToBottom()
        updateEmptyViews()
    }

    /**
     * Both adapters are re-pointed at the service's current list before notifying. The new
     * paragraph is taken to be last, so growing from 3 to 4 rows inserts at index 3. An empty
     * argument triggers a full refresh. The hints are updated so the first insert hides them.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onParagraphAdded(paragraphs: ArrayList<TranscriptionParagraph>) {
        // 更新两个列表的数据源
        val service = transcriptionService
        val newData = service.getTranscripts()
        fromAdapter.paragraphs = newData
        toAdapter.paragraphs = newData

        if (paragraphs.isNotEmpty()) {
            val index = newData.size - 1
            fromAdapter.notifyItemInserted(index)
            toAdapter.notifyItemInserted(index)
        } else {
            fromAdapter.notifyDataSetChanged()
            toAdapter.notifyDataSetChanged()
        }
        scrollListsToBottom()
        updateEmptyViews()
    }

    /**
     * Only the last row is refreshed, so the update is taken to belong to the newest paragraph.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onParagraphUpdated(paragraphs: ArrayList<TranscriptionParagraph>) {
        val newData = transcriptionService.getTranscripts()
        fromAdapter.paragraphs = newData
        toAdapter.paragraphs = newData

        if (paragraphs.isNotEmpty()) {
            val index = newData.size - 1
            fromAdapter.notifyItemChanged(index)
            toAdapter.notifyItemChanged(index)
            // The earphone card appears only when all of these hold: spoken output is off, the
            // config source is 2, the mode is one of the two translation modes, and the latest
            // paragraph already has translated text. Showing it sets and saves the flag, so it
            // never repeats.
            if (!earphoneCardShown && !isMuted &&
                transcriptConfig.source==2
                &&(transcriptConfig.mode==RealtimeMode.TYPE_TRANS_TWO
                    ||transcriptConfig.mode==RealtimeMode.TYPE_TRANS_ONE)) {
                val tran=(paragraphs.last() as TranscriptionParagraph).trans
                if (!tran.isNullOrEmpty()){
                    earphoneCardShown=true
                    EnableDialog(this, TranscriptResumeAction(this)).show()
                    PrefsUtil.putBoolean(this, "isShowEarphoneTranslateCard", true)
                }
            }
        } else {
            fromAdapter.notifyDataSetChanged()
            toAdapter.notifyDataSetChanged()
        }
        scrollListsToBottom()
    }

    /**
     * Toggles the two placeholder hints independently, each from its own adapter's item count.
     */
    private fun updateEmptyViews(){
        if (fromAdapter.itemCount>0) {
            binding.fromHint.visibility = View.GONE
        }else{
            binding.fromHint.visibility = View.VISIBLE
        }
        if (toAdapter.itemCount>0) {
            binding.toHint.visibility = View.GONE
        }else{
            binding.toHint.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps the newest paragraph in view on both sides after each data change.
     */
    private fun scrollListsToBottom(){
        RecyclerViewUtils.scrollToBottom(binding.listTo)
        RecyclerViewUtils.scrollToBottom(binding.listFrom)
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, each padded to two digits. For example,
     * 3,725,000 ms is 3725 s, which gives 1 h, 2 min and 5 s, shown as 01:02:05. Hours never wrap,
     * so 100 hours prints three digits.
     */
    @SuppressLint("SetTextI18n")
    override fun updateElapsedTime(elapsedMs: Int) {
        val totalSeconds = elapsedMs / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        binding.timerText.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * The remaining-time row shows only when speedUp is true. Whole minutes are truncated and then
     * incremented, so 90,000 ms shows 2 and 0 ms shows 1; the value is never 0.
     */
    @SuppressLint("SetTextI18n")
    override fun updateRemainingMinutes(remainingMs: Long,speedUp:Boolean) {
        if (speedUp) {
            binding.remainingLayout.visibility = View.VISIBLE
            val minutes = (remainingMs / 60000).toInt() + 1
            binding.remainingText.text = "${minutes}分钟"
        } else {
            binding.remainingLayout.visibility = View.GONE
        }
    }


    /**
     * Maps connection states to controls. Idle, ended or errored sessions allow saving and show
     * the play icon. Connecting disables record and save behind the connecting view. Connected
     * allows stopping but not saving, shows pause and restarts the wave. isRecording is set here
     * so the record button knows which action to take; other states change nothing.
     */
    @SuppressLint("SetTextI18n")
    override fun onStateChanged(state: ConnectionState) {
        when (state) {
            ConnectionState.NONE, ConnectionState.END, ConnectionState.ERROR -> {
                binding.recordButton.isEnabled = true
                binding.saveButton.isEnabled = true
                binding.saveButton.alpha=1.0f
                binding.waveView.animator?.cancel()
                binding.stateIndicator.visibility = View.VISIBLE
                binding.connectingView.visibility = View.GONE
                binding.statusIcon.setImageResource(R.drawable.ic_play)
                isRecording = false
            }
            ConnectionState.CONNECTING -> {
                // 仅在连接中显示指示器和按钮不可用，不修改 timer 内容
                binding.connectingView.visibility = View.VISIBLE
                binding.recordButton.isEnabled = false
                binding.saveButton.isEnabled = false
                binding.saveButton.alpha=0.6f
                binding.stateIndicator.visibility = View.GONE
                isRecording = false
            }
            ConnectionState.CONNECTED -> {
                binding.recordButton.isEnabled = true
                binding.saveButton.isEnabled = false
                binding.saveButton.alpha=0.6f
                binding.stateIndicator.visibility = View.VISIBLE
                binding.connectingView.visibility = View.GONE
                binding.statusIcon.setImageResource(R.drawable.ic_pause)
                binding.waveView.startAnimation()
                isRecording = true
            }
            else -> {}
        }

    }

    // ==========================================
    // 6. 按钮点击事件处理
    // ==========================================
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        // The record button acts on isRecording. While recording, it stops the controller and
        // posts a stopped notification; otherwise it restarts with the config captured in
        // onCreate. The flag itself changes only when onStateChanged reports the new state.
        when (v) {
            binding.recordButton -> {
                if (isRecording) {
                    // 通知服务停止录音
                    AudioServiceConnector.instance.transcriptionService
                        ?.apply {
                            controller.stopReal("用户主动停止")
                            getSystemService(NotificationManager::class.java).notify(1002, buildNotification("转写已停止"))
                        }
                } else {
                    // 启动录音服务
                    AudioServiceConnector.instance.transcriptionService?.startTranscription(transcriptConfig)
                }
            }
            // The default session name joins the mode label, a dash and the current time formatted
            // by DateFormatUtils.
            binding.saveButton -> {
                val visibleType = when (type) {
                    RealtimeMode.TYPE_TRANS_TWO -> "会谈"
                    RealtimeMode.TYPE_TRANS_ONE -> "同传"
                    else -> "转录"
                }
                val currentTime = System.currentTimeMillis()
                val saveDialog=SaveSessionDialog(this, LogFormat.join(visibleType, "-", DateFormatUtils.dateFormat.format(currentTime)), "保存录音会话")
                // On confirm, isFirstResume is set and the session is stopped with a stopped
                // notification. Then SaveDataTask runs in this activity's lifecycle scope with the
                // name the dialog passes back.
                saveDialog.callback = {
                    RealtimeActivity.isFirstResume=true
                    transcriptionService.let {
                        it.controller.stopReal("用户保存退出")
                        it.getSystemService(NotificationManager::class.java).notify(1002, it.buildNotification("转写已停止"))
                    }
                    CoroutineUtils.launch(CoroutineUtils.lifecycleScope(this),null, { SaveDataTask(this@TranscriptActivity, it).run() }, 3)
                }
                saveDialog.dialog.show()
            }
            // Toggles through setMuted. Turning it on while the audio player reports no output
            // device also shows the rules text.
            binding.muteButton -> {
                if (isMuted){
                    setMuted(false)
                }else{
                    setMuted(true)
                    if (!transcriptionService.controller.translationController.audioPlayer.hasOutputDevice()) {
                        showTtsRulesDialog()
                    }
                }
            }
            // A new speed applies only if the translation controller is running, audio is playing
            // and the value differs. The track is then paused, given new playback params and
            // resumed. When nothing is playing, neither the stored speed nor the track changes.
            binding.speedButton -> {
                TtsSettingDialog(this) {
                    val service = transcriptionService
                    val speed = DateFormatUtils.toPlaybackSpeed(it.toFloat())
                    val translationController = service.controller.translationController
                    if (translationController.enabled) {
                        val audioPlayer = translationController.audioPlayer
                        LogUtils.d("speed===$speed")
                        // 仅在播放中且速度变化时重新设置播放参数
                        if (audioPlayer.running.get() && audioPlayer.speed != speed) {
                            val track = audioPlayer.audioTrack
                            if (track != null) {
                                audioPlayer.speed = speed
                                track.pause()
                                val playbackParams = track.playbackParams
                                track.playbackParams = playbackParams.setSpeed(speed)
                                track.play()
                            }
                        }
                    }
                }.show()
            }
            binding.purchaseButton -> {
                UserSession.instance.openPurchase(this, true)
            }
        }
    }

    /**
     * Passes the flag straight to ttsEnabled and setBillingActive, so true turns on spoken output
     * and billing; the icon follows, with translation_open for true.
     */
    internal fun setMuted(mute:Boolean){
        isMuted=mute
        transcriptionService.controller.billingActive = mute
        transcriptionService.controller.toggleBilling(mute)
        val imgId = if (isMuted) R.drawable.translation_open else R.drawable.translation_close
        binding.muteButton.setImageResource(imgId)
    }

    internal fun showTtsRulesDialog(){
        // Falls back to a built-in notice when the home config carries no ttsRules text.
        TextDialog(this, ConfigManager.getInstance().homeConfig?.ttsRules?:"注：自动朗读会额外消耗时长").show()
    }

    override fun onError(message: String) {
        ToastUtil.show(message)
    }

    override fun showPurchaseDialog() {
        UserSession.instance.openPurchase(this, true)
    }

    /**
     * Reads the user session on every resume, so the hint, remaining row and purchase label
     * reflect its current state.
     */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        binding.hintText.text=if(UserSession.instance.isPaid()) "您的可用时长不足" else "您的试用时长不足"
        // More than 10 voice minutes hides the remaining-time row; only updateRemainingMinutes
        // shows it again.
        if (UserSession.instance.getVoiceMinutes()>10){
            binding.remainingLayout.visibility=View.GONE
        }

        val text=if(UserSession.instance.userInfo?.realtimeVip==1) "购买时长" else "获取时长"
        binding.purchaseButton.text=text
    }
    /**
     * 用户离开页面，弹出确认对话框
     */
    override fun onBackPressed() {
        // super is not called, so the back key alone never closes the screen; leaving goes through
        // the dialog's listeners.
        val dialog = MessageDialog(this)
        dialog.showTwoChoice("录音结束", "当前录音没有保存，退出之后数据会丢失，确定是否退出？", "直接退出", "继续录音",
            ConfirmClickListener(
                dialog,
                this@TranscriptActivity, 18
            ), DialogDismissListener(
                dialog, 6
            ))
    }

    override val statusBarColor: Int get() {
        return R.color.white
    }

    /**
     * Cancels the wave animation and removes this activity from the controller's listeners, then
     * posts DeferredTask on the connector's main handler after 500 ms.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.waveView.animator?.cancel()
        val service = AudioServiceConnector.instance.transcriptionService
        if (service != null) {
            service.controller.listeners.remove(this)
        }
        AudioServiceConnector.instance.mainHandler.postDelayed(DeferredTask(AudioServiceConnector.instance,28),500)
    }
}
