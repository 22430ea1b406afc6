/*
 * Drives the home screen for live sessions: the user picks one of three modes (one-way
 * translation, two-way conversation, transcription), sets languages and options, and starts a
 * session. Tapping start requests audio permission, then checks login and remaining minutes,
 * optionally asks for screen-capture consent, and then starts and binds AudioTranscriptionService
 * through the shared AudioServiceConnector singleton. This activity registers itself as the
 * pending TranscriptListener and only waits for a connection state: CONNECTED opens
 * TranscriptActivity, and ERROR releases the connector. The isBusy flag is shared by onClick and
 * setBusy, and it blocks every tap while a session is starting. A list adapter shows past records
 * and polls them only while the activity is resumed.
 */
package com.garlelio.translate.ui.realtime.home

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.TranscriptionParagraph
import com.garlelio.translate.database.entity.RealtimeMode
import com.garlelio.translate.events.UserInfoEvent
import com.garlelio.translate.realtime.AudioTranscriptionService
import com.garlelio.translate.ui.activity.RealVoiceActivity
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity
import com.garlelio.translate.ui.realtime.transcript.AudioTranscriptActivity
import com.garlelio.translate.ui.realtime.transcript.TranscriptActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityRealtimeBinding
import unnamed.AudioServiceConnector
import unnamed.ConnectionState
import unnamed.CoroutineUtils
import unnamed.DateFormatUtils
import unnamed.DismissAction
import unnamed.LanguagePickerDialog
import unnamed.LanguageSettings
import unnamed.LanguageRepository as LangRepository
import unnamed.MessageDialog
import unnamed.PlaybackHelper
import unnamed.PrefsUtil
import unnamed.RealtimeListAdapter
import unnamed.RealtimeMoreDialog
import unnamed.RealtimeOptionsDialog
import unnamed.RealtimeStartConfig
import unnamed.ToastUtil
import unnamed.TranscriptListener
import unnamed.TtsSettings
import unnamed.UserSession
import org.greenrobot.eventbus.Subscribe

class RealtimeActivity : BaseActivity(), View.OnClickListener, TranscriptListener {

    lateinit var mBinding: ActivityRealtimeBinding
    /**
     * Holds the current RealtimeMode constant. It starts at 0 until setMode assigns a mode, and it
     * decides which languages and labels startTranscription and onStatusChanged use.
     */
    private var realtimeMode = 0
    lateinit var recordAdapter: RealtimeListAdapter
    /**
     * True from startTranscription until onStatusChanged sees CONNECTED or ERROR. Other states
     * leave it set, and onClick ignores every tap in the meantime.
     */
    private var isBusy = false
    /**
     * fromLang and toLang hold display names resolved through LangRepository, not the language
     * codes. The codes stay in preferences and are read again in startTranscription.
     */
    private var fromLang = ""
    private var toLang = ""
    private val helper = PlaybackHelper()

    override val statusBarColor: Int get() = R.color.translate_home_start

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_realtime)
        // Row taps open the detail screen only for records whose status is 1, and any other status
        // shows a wait toast. The second callback opens the per-record menu dialog, and the third
        // launches CheckTranscriptTask in the lifecycle scope.
        recordAdapter = RealtimeListAdapter(false, { record ->
            if (record.status != 1) {
                ToastUtil.show("请等待转写完成")
            } else {
                TranscriptDetailActivity.start(this, record, false)
            }
        }, { record, _ ->
            RealtimeMoreDialog(this, record, MoreItemMenuHandler(this, record)).show()
        }, { record ->
            CoroutineUtils.launch(CoroutineUtils.getLifecycleScope(this), null, { CheckTranscriptTask(this@RealtimeActivity, record).run() }, 3)
        })
        UserSession.getInstance().refreshData()
        // isFirstResume lives in the companion, so it is shared by all instances. It is reset on
        // every create so that the next onResume reloads the list once.
        isFirstResume = true
        init()
    }

    private fun init() {
        val layoutParams = mBinding.layoutTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = DateFormatUtils.getStatusBarHeight()
        mBinding.layoutTitle.setLayoutParams(layoutParams)
        mBinding.btnRealVoice.setOnClickListener(this)
        mBinding.btnRecharge.setOnClickListener(this)
        mBinding.tabTransOne.setOnClickListener(this)
        mBinding.tabTransTwo.setOnClickListener(this)
        mBinding.tabTranscript.setOnClickListener(this)
        mBinding.btnOptions.setOnClickListener(this)
        mBinding.btnFromLang.setOnClickListener(this)
        mBinding.btnToLang.setOnClickListener(this)
        mBinding.layoutTranscriptOptions.setOnClickListener(this)
        mBinding.btnStart.setOnClickListener(this)
        mBinding.btnHistory.setOnClickListener(this)
        mBinding.btnAudioTranscript.setOnClickListener(this)
        // Falls back to fixed display names when the stored code has no known name.
        fromLang = LangRepository.getLangName(10086, LangRepository.getRealtimeFromLang()) ?: "英语"
        toLang = LangRepository.getLangName(10086, LangRepository.getRealtimeToLang()) ?: "中文"
        updateLanguageLabel()
        // Runs the runnable on a later turn of the main thread through the tab container.
        // updateTabIndicator does nothing while the container's width is still 0.
        mBinding.flTabContainer.post(RealtimeActivityRunnable(this, 0))
        val linearLayoutManager = LinearLayoutManager(this)
        val recyclerView = mBinding.rvRecords
        recyclerView.setLayoutManager(linearLayoutManager)
        recyclerView.setAdapter(recordAdapter)
        // Nested scrolling is turned off, so the list scrolls with its parent instead of by
        // itself.
        recyclerView.setNestedScrollingEnabled(false)
        refreshUserInfo()
    }

    /**
     * Called from init, onResume and the user-info event, so the minutes count and recharge button
     * follow the latest UserSession data.
     */
    private fun refreshUserInfo() {
        mBinding.tvMinutes.setText(UserSession.getInstance().getVoiceMinutes().toString())
        val userInfo = UserSession.getInstance().userInfo
        val vip = userInfo != null && userInfo.realtimeVip == 1
        // The recharge button is shown only when realtimeVip equals 1 and is gone otherwise,
        // including when there is no user info.
        mBinding.btnRecharge.setVisibility(if (vip) 0 else 8)
    }

    override fun onClick(view: View) {
        // Ignores every tap while a session is starting, so the start button cannot bind the
        // service twice.
        if (isBusy) {
            return
        }
        when (view) {
            mBinding.btnHistory -> {
                HistoryActivity.shouldRefresh = false
                startActivity(Intent(this, HistoryActivity::class.java))
            }

            mBinding.btnRealVoice -> startActivity(Intent(this@RealtimeActivity, RealVoiceActivity::class.java))
            mBinding.btnRecharge -> {
                if (UserSession.getInstance().checkLogin(this@RealtimeActivity)) {
                    UserSession.getInstance().openPurchase(this@RealtimeActivity, true)
                }
            }

            mBinding.tabTransOne -> setMode(RealtimeMode.TYPE_TRANS_ONE, true)
            mBinding.tabTransTwo -> setMode(RealtimeMode.TYPE_TRANS_TWO, true)
            mBinding.tabTranscript -> setMode(RealtimeMode.TYPE_TRANSCRIPT, true)
            mBinding.btnOptions -> showOptionsDialog(false)
            mBinding.layoutTranscriptOptions -> showOptionsDialog(true)
            mBinding.btnFromLang -> {
                // A source language can only be picked in two-way mode. In the other modes this
                // button opens the options dialog, because one-way mode shows an auto-detect label
                // here.
                if (realtimeMode == RealtimeMode.TYPE_TRANS_TWO) {
                    val oldFromLang = LangRepository.getRealtimeFromLang()
                    LanguagePickerDialog(
                        this@RealtimeActivity,
                        10086, FromLangCallback(oldFromLang, this@RealtimeActivity),
                        "语言切换",
                        oldFromLang
                    ).show()
                } else {
                    showOptionsDialog(true)
                }
            }

            mBinding.btnToLang -> {
                val oldToLang = LangRepository.getRealtimeToLang()
                LanguagePickerDialog(
                    this, 10086,
                    ToLangCallback(oldToLang, this@RealtimeActivity),
                    "语言切换", oldToLang
                ).show()
            }

            mBinding.btnStart -> {
                val string = getString(R.string.permisson_audio)
                // Permission handling is done by the base class, which calls
                // onAudioPermissionGranted when access is given.
                requestRecordAudioPermission("开启同声传译", string)
            }

            mBinding.btnAudioTranscript -> {
                // True for every mode except transcription.
                var z =
                    realtimeMode != RealtimeMode.TYPE_TRANSCRIPT
                AudioTranscriptActivity.start(this, null, null, null, z)
            }
        }
    }

    /**
     * Builds the hint label from the saved language hints. For example, hints whose beans are
     * named "English" and "Japanese" give "English,Japanese" plus a fixed suffix, and an empty
     * list gives the fixed auto-detect text. Each hint must resolve in findRealtimeLang, because
     * the result is force-unwrapped.
     */
    internal fun updateLanguageLabel() {
        val hints = LanguageSettings.getLanguageHints()
        val beans =
            hints.map { LangRepository.findRealtimeLang(it)!! }

        var label = beans.toList().joinToString(separator = ",") { it.name }
        if (label.isNotEmpty()) {
            label += "及其余60+语种"
        } else {
            label = "自动识别60+语种"
        }
        mBinding.tvLanguageHints.setText(label)
    }

    internal fun setMode(mode: Int, anim: Boolean) {
        // Returning early when the mode has not changed skips the preference write, the animation
        // and the label resets.
        if (this.realtimeMode == mode) {
            return
        }
        this.realtimeMode = mode
        // The mode is saved before the UI is updated, so the chosen tab is remembered even if the
        // layout is not ready yet.
        PrefsUtil.putInt(this.realtimeMode, "int_realtime_mode", this)
        val tabIndex: Int
        if (mode == RealtimeMode.TYPE_TRANS_ONE) {
            mBinding.tvModeDesc.setText("会议、课堂、追剧等场景实时翻译，支持多说话人识别、多语种混合识别、自动语音播报。")
            tabIndex = 0
        } else if (mode == RealtimeMode.TYPE_TRANS_TWO) {
            mBinding.tvModeDesc.setText("面对面跨语言对话，双方无需切换语言，系统实时识别、精准翻译，并自动播报译文。")
            tabIndex = 1
        } else if (mode == RealtimeMode.TYPE_TRANSCRIPT) {
            mBinding.tvModeDesc.setText("边说边转写，轻松记录会议、课堂与访谈，支持多人识别、智能标点和内容回看。")
            tabIndex = 2
        } else {
            return
        }
        // tabIndex is 0, 1 or 2 here. It moves the indicator and highlights the matching tab label
        // in updateTabIndicator.
        updateTabIndicator(tabIndex, anim)
        if (this.realtimeMode == RealtimeMode.TYPE_TRANS_TWO) {
            mBinding.layoutLanguage.setVisibility(View.VISIBLE)
            mBinding.layoutTranscriptOptions.setVisibility(View.GONE)
            // Two-way mode shows both picked languages. One-way mode below shows a fixed
            // auto-detect label as the source, matching the "auto" source that startTranscription
            // sends.
            mBinding.tvFromLang.setText(this.fromLang)
            mBinding.tvToLang.setText(this.toLang)
            mBinding.ivLangSwitch.setImageResource(R.mipmap.merge)
            mBinding.tvStart.setText("开始会谈")
            return
        } else if (this.realtimeMode == RealtimeMode.TYPE_TRANS_ONE) {
            mBinding.layoutLanguage.setVisibility(View.VISIBLE)
            mBinding.layoutTranscriptOptions.setVisibility(View.GONE)
            mBinding.tvFromLang.setText("自动识别")
            mBinding.tvToLang.setText(this.toLang)
            mBinding.ivLangSwitch.setImageResource(R.mipmap.sp_split)
            mBinding.tvStart.setText("开始同传")
            return
        } else if (this.realtimeMode == RealtimeMode.TYPE_TRANSCRIPT) {
            // Transcription has no language row. Its options are reached through
            // layoutTranscriptOptions instead.
            mBinding.layoutLanguage.setVisibility(View.GONE)
            mBinding.layoutTranscriptOptions.setVisibility(View.VISIBLE)
            mBinding.tvStart.setText("开始转录")
            return
        } else {
            return
        }
    }

    /**
     * 更新 tab_indicator 的 margin（宽度）和位置（偏移）
     */
    private fun updateTabIndicator(index: Int, anim: Boolean) {
        val parentWidth = mBinding.flTabContainer.getWidth()
        val indicator = mBinding.viewTabIndicator
        val arrow = mBinding.ivTabArrow
        // Returns without change before the first layout, when widths are still 0, so the
        // indicator is not placed at a meaningless offset.
        if (parentWidth == 0) return

        val eachWidth = mBinding.tabTransTwo.getWidth().toFloat()
        val margin = resources.getDimension(R.dimen.dp_16)
        // Every tab is taken to be as wide as tabTransTwo. For example, with 300px tabs and a 16px
        // margin, index 1 gives 1*300+16 = 316.
        val targetTranslationX = index * eachWidth + margin

        val triangleTranslationX = eachWidth - arrow.getWidth()
        // Centres the arrow within the selected tab. With a 300px tab, a 20px arrow and an
        // indicator x of 316, the arrow goes to 280/2+316 = 456.
        val targetTranslationArrowX = triangleTranslationX / 2 + targetTranslationX

        // 设置宽度：单个 tab 宽度减去左右两侧 margin
        val params = indicator.layoutParams
        // With the same numbers, the indicator is 300-32 = 268px wide, so it covers the tab minus
        // a margin on each side.
        val width = (eachWidth - margin * 2).toInt()
        // Layout is only requested again when the width actually changes.
        if (params.width != width) {
            params.width = width
            indicator.setLayoutParams(params)
        }

        if (anim) {
            // Both animators start from the views' current translation, so a tap during a running
            // animation continues from where the view is.
            val animator= ObjectAnimator.ofFloat(
                    indicator, View.TRANSLATION_X,
                    indicator.getTranslationX(),
                    targetTranslationX
            )
            animator.setDuration(200)
            animator.setInterpolator(DecelerateInterpolator(1.8f))
            animator.start()

            val animator2 = ObjectAnimator.ofFloat(
                    arrow, View.TRANSLATION_X,
                    arrow.getTranslationX(),
                    targetTranslationArrowX
            )
            animator2.setDuration(200)
            animator2.setInterpolator(DecelerateInterpolator(1.8f))
            animator2.start()
        } else {
            // When anim is false, the views are placed directly with no animation.
            indicator.setTranslationX(targetTranslationX)
            arrow.setTranslationX(targetTranslationArrowX)
        }

        // 更新文本颜色与粗体
        val activeColor = getColor(R.color.translate_home_text_active)
        val inactiveColor = getColor(R.color.translate_home_text_inactive)
        val textViews = arrayOf(mBinding.tvTabTransOne, mBinding.tvTabTransTwo, mBinding.tvTabTranscript)

        for (i in textViews.indices) {
            val textView = textViews[i]
            val isSelected = i == index
            textView.setTextColor(if (isSelected) activeColor else inactiveColor)
            textView.getPaint().setFakeBoldText(isSelected)
        }
    }

    private fun showOptionsDialog(forceReload: Boolean) {
        val dialog = RealtimeOptionsDialog(this, forceReload)
        // The dismiss action is built from this activity and the value 5.
        dialog.setOnDismissListener(DismissAction(this, 5))
        dialog.show()
    }

    /**
     * Checks happen in this order: login, zero minutes (toast and purchase page), then, for paid
     * users only, a low-minutes dialog. For example, a paid user with 45 minutes sees the dialog
     * and returns here, while an unpaid user with 45 minutes goes straight to startCapture.
     */
    override fun onAudioPermissionGranted() {
        if (UserSession.getInstance().checkLogin(this)) {
            if (UserSession.getInstance().getVoiceMinutes() <= 0) {
                ToastUtil.show("翻译时长已不足，请先购买")
                UserSession.getInstance().openPurchase(this, true)
            } else {
                if (UserSession.getInstance().isPaid()) {
                    if (UserSession.getInstance().getVoiceMinutes() < 60) {
                        val messageDialog = MessageDialog(this)
                        // Both dialog buttons are LowDurationDialogAction, built with the values 0
                        // and 1.
                        messageDialog.showTwoChoice(
                            "时长不足",
                            "您当前可用时长仅剩${UserSession.getInstance().getVoiceMinutes()}分钟，请及时补充时长，解锁完整体验",
                            "继续开启",
                            "立即购买",
                            LowDurationDialogAction(this, messageDialog, 0),
                            LowDurationDialogAction(this, messageDialog, 1)
                        )
                        return
                    }
                }
                startCapture()
            }
        }
    }

    private fun setBusy(busy: Boolean) {
        // A repeated value is ignored, so the views are only switched on a real change.
        if (isBusy == busy) {
            return
        }
        isBusy = busy
        mBinding.tvStart.setVisibility(if (isBusy) View.GONE else View.VISIBLE)
        mBinding.progressStart.setVisibility(if (isBusy) View.VISIBLE else View.GONE)
    }

    internal fun startCapture() {
        // With inner recording on, the system screen-capture consent comes first. Its result
        // arrives in onActivityResult under request code 3001, and only then is the service
        // started with the returned data.
        if (LanguageSettings.isInnerRecord()) {
            val projectionManager =
                getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val captureIntent = projectionManager.createScreenCaptureIntent()
            startActivityForResult(captureIntent, 3001)
        } else {
            startTranscription(null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 3001 && resultCode == Activity.RESULT_OK) {
            startTranscription(data)
        } else {
            // Any other request code or result ends up in this branch.
            ToastUtil.show("启动失败，权限被拒绝")
        }
    }

    private fun startTranscription(data: Intent?) {
        // Set before any service work. Only onStatusChanged clears it again.
        setBusy(true)
        // Two-way mode sends both stored codes. One-way mode sends "auto" as the source and the
        // stored target. Transcription sends "auto" for both.
        val fromLang =
            if (realtimeMode == RealtimeMode.TYPE_TRANS_TWO) LangRepository.getRealtimeFromLang() else "auto"
        val toLang =
            if (realtimeMode == RealtimeMode.TYPE_TRANS_TWO || realtimeMode == RealtimeMode.TYPE_TRANS_ONE) LangRepository.getRealtimeToLang() else "auto"
        // Capture source is 1 for inner recording and 2 otherwise.
        val fromCapture = if (LanguageSettings.isInnerRecord()) 1 else 2
        val languageHints = LanguageSettings.getLanguageHints()
        val realLangIds = PrefsUtil.getBoolean(MyApplication.getInstance(), "setting_enable_speaker_diarization", true)
        val voipOptimization = PrefsUtil.getBoolean(MyApplication.getInstance(), "setting_language_hints_strict", false)
        val realTail = PrefsUtil.getString(MyApplication.getInstance(), "setting_context", null)
        // A missing "setting_context" string becomes an empty string, and the second-to-last
        // argument is always false.
        val config = RealtimeStartConfig(
            realtimeMode, fromLang, toLang, fromCapture,
            languageHints, realLangIds, voipOptimization, realTail ?: "", false, TtsSettings.getInstance().soundPlayer
        )
        val connector = AudioServiceConnector.getInstance()
        // Releases any earlier session before the new pending listeners are set. The listeners
        // must be in place before bindService, so that the connection callback can hand them over.
        connector.release()
        connector.pendingStatusListener = config
        connector.pendingTranscriptionListener = this
        val serviceConnection: ServiceConnection = connector.serviceConnection
        val audioApp = connector.application
        if (data != null && LanguageSettings.isInnerRecord()) {
            val serviceIntent = Intent(audioApp, AudioTranscriptionService::class.java)
            // result_code is fixed at -1, the value of Activity.RESULT_OK, which is the only
            // result that reaches this branch with data.
            serviceIntent.putExtra("result_code", -1)
            serviceIntent.putExtra("data", data)
            // From Android O onward, the service is started through ForegroundServiceHelper
            // instead of plain startService. In both cases it is then bound with BIND_AUTO_CREATE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(audioApp, serviceIntent)
            } else {
                audioApp.startService(serviceIntent)
            }
            val bindIntent = Intent(audioApp, AudioTranscriptionService::class.java)
            audioApp.bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE)
        } else {
            val serviceIntent = Intent(audioApp, AudioTranscriptionService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(audioApp, serviceIntent)
            } else {
                audioApp.startService(serviceIntent)
            }
            val bindIntent = Intent(audioApp, AudioTranscriptionService::class.java)
            audioApp.bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE)
        }
    }

    override fun showPurchaseDialog() {
        UserSession.getInstance().openPurchase(this, true)
    }

    /**
     * Only CONNECTED and ERROR are handled. Any other state leaves isBusy set and the buttons
     * blocked.
     */
    override fun onStateChanged(state: ConnectionState) {
        LogUtils.d("state=$state")
        if (state == ConnectionState.CONNECTED) {
            setBusy(false)
            val service: AudioTranscriptionService? =
                AudioServiceConnector.getInstance().transcriptionService
            if (service != null) {
                // The service's controller stops notifying this activity once the session moves on
                // to TranscriptActivity.
                service.controller.listeners
                    .remove(this@RealtimeActivity)
            }
            var name: String
            // The tab's visible label is passed as the session name. Any mode other than
            // transcription or two-way falls back to the one-way tab label.
            if (realtimeMode == RealtimeMode.TYPE_TRANSCRIPT) {
                name = mBinding.tvTabTranscript.getText().toString()
            } else if (realtimeMode == RealtimeMode.TYPE_TRANS_TWO) {
                name = mBinding.tvTabTransTwo.getText().toString()
            } else {
                name = mBinding.tvTabTransOne.getText().toString()
            }
            val intent = Intent(this@RealtimeActivity, TranscriptActivity::class.java)
            intent.putExtra("type", realtimeMode)
            intent.putExtra("name", name)
            this.startActivity(intent)
        } else if (state == ConnectionState.ERROR) {
            setBusy(false)
            // Releasing here clears the connector, so the next start begins fresh.
            AudioServiceConnector.getInstance().release()
        }
    }

    /**
     * These transcript callbacks have empty bodies. This screen only reacts to connection states
     * and errors.
     */
    override fun onParagraphAdded(paragraphs: ArrayList<TranscriptionParagraph>) {
    }

    override fun updateElapsedTime(progress: Int) {
    }

    override fun updateRemainingMinutes(seconds: Long, isRunning: Boolean) {
    }

    override fun onParagraphUpdated(paragraphs: ArrayList<TranscriptionParagraph>) {
    }

    override fun onParagraphRemoved(paragraphs: ArrayList<TranscriptionParagraph>) {
    }

    override fun onError(message: String) {
        LogUtils.e("message=$message")
        ToastUtil.show(message)
    }

    /**
     * The annotation requests delivery on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoUpdated(userInfoEvent: UserInfoEvent) {
        refreshUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the register call made in onCreate with this same instance.
        EventBus.getDefault().unregister(this)
        // A session still connecting for this screen is released, so nothing keeps this instance.
        if (isBusy) {
            val connector = AudioServiceConnector.getInstance()
            connector.transcriptionService?.controller?.listeners?.remove(this@RealtimeActivity)
            connector.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // The record list is reloaded only on the first resume after creation. Later resumes rely
        // on the poll task.
        if (isFirstResume) {
            isFirstResume = false
            CoroutineUtils.launch(
                CoroutineUtils.getLifecycleScope(this),
                null, { ReloadListAction(this@RealtimeActivity).run() }, 3
            )
        }
        refreshUserInfo()
        val handler = recordAdapter.handler
        val pollTask = recordAdapter.pollTask
        // The poll task is removed before it is posted, so only one copy is ever queued. onPause
        // removes it, so polling runs only while the activity is in the foreground.
        handler.removeCallbacks(pollTask)
        handler.post(pollTask)
    }

    override fun onPause() {
        super.onPause()
        recordAdapter.handler.removeCallbacks(recordAdapter.pollTask)
    }

    companion object {

        var isFirstResume: Boolean = true

        /**
         * Saves the chosen source code and refreshes the visible name only when it differs from
         * the code the dialog was opened with. An unknown code shows a fixed fallback name.
         */
        class FromLangCallback(private val oldFromLang: String?, private val activity: RealtimeActivity) :
            LanguagePickerDialog.OnCodePickedListener {

            override fun onCodePicked(code: String) {
                if (!TextUtils.equals(code, oldFromLang)) {
                    PrefsUtil.putString(
                        MyApplication.getInstance(),
                        "string_realtime_from_lang",
                        code
                    )
                    activity.fromLang = LangRepository.getLangName(
                        10086,
                        code
                    ) ?: "中文"
                    activity.mBinding.tvFromLang.text = activity.fromLang
                }
            }
        }


        /**
         * Works like FromLangCallback, but for the target code and tvToLang. The new code is what
         * startTranscription later reads through getRealtimeToLang.
         */
        class ToLangCallback(private val oldToLang: String?, private val activity: RealtimeActivity) :
            LanguagePickerDialog.OnCodePickedListener {

            override fun onCodePicked(code: String) {
                if (!TextUtils.equals(code, oldToLang)) {
                    PrefsUtil.putString(
                        MyApplication.getInstance(),
                        "string_realtime_to_lang",
                        code
                    )
                    activity.toLang = LangRepository.getLangName(
                        10086,
                        code
                    ) ?: "中文"
                    activity.mBinding.tvToLang.text = activity.toLang
                }
            }
        }
    }


}

/**
 * Posted once the tab row is laid out: shows the mode saved last time (one-way translation when none
 * was saved) without animation.
 */
class RealtimeActivityRunnable(private val activity: RealtimeActivity, private val action: Int) : Runnable {
    override fun run() {
        activity.setMode(PrefsUtil.getInt(RealtimeMode.TYPE_TRANS_ONE, "int_realtime_mode", activity), false)
    }
}

/**
 * The low-minutes dialog's buttons: 0 closes it and goes on to start the session, 1 closes it and
 * opens the purchase page.
 */
class LowDurationDialogAction(
    private val activity: RealtimeActivity,
    private val dialog: MessageDialog,
    private val choice: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (choice == 0) {
            activity.startCapture()
        } else {
            UserSession.getInstance().openPurchase(activity, true)
        }
    }
}
