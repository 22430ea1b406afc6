/*
 * Runs the real-time voice translation screen. A tap on the start button first asks for audio
 * permission, and the start request is then sent to the server and observed through a
 * ResultCallback. A stop tap, pausing the screen or passing the deadline all go through
 * stopTranslate, which reports the elapsed seconds and releases the recorder and the recognition
 * client. Live results come in through onRecognized, which either replaces the unfinished last row
 * or appends a new one. Older history is loaded a page at a time by LoadRecordsCoroutine and added
 * above the current rows. Two runnables on mainHandler repeat until quitted is set or
 * stopTranslate removes them: one reports every 10 seconds and one checks the deadline every
 * second.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.AsrBjReport2ResultBean
import com.garlelio.translate.data.beans.StartBjVoice2AsrBean
import com.garlelio.translate.data.models.ReportVoiceAsrCoroutine
import com.garlelio.translate.data.models.StartVoiceAsrCoroutine
import com.garlelio.translate.data.models.stopVoiceAsr
import com.garlelio.translate.data.models.TransModel
import com.garlelio.translate.recognition.model.OcrKdRespone
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.widgets.BoldTextView
import com.garlelio.translate.widgets.MyTextSwitcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.ws.RealWebSocket
import com.garlelio.translate.ui.activity.RealVoiceClickListener as ActionClickListener
import unnamed.EmptyBase
import unnamed.LanguageSelector
import unnamed.PrefsUtil
import unnamed.ResultAdapter
import unnamed.ByteArrayCallbackAdapter
import unnamed.OcrCallback2
import unnamed.RealtimeSocketListener
import unnamed.RecorderHandler
import unnamed.SwitchingCallback
import unnamed.TencentVoiceRecognizer
import unnamed.YoudaoSocketListener
import com.garlelio.translate.ui.activity.RealVoiceResultObserver as ResultCallback
import unnamed.TypeWrapper as ResultHolder
import unnamed.SpeechRecorderConfig
import unnamed.ToastUtil
import unnamed.UserSession

/**
 * Real-time voice translation screen.
 * Starts and stops ASR sessions, reports running sessions periodically,
 * checks the remaining time and shows the recognized results.
 */
class RealVoiceActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate. loadData, onRecognized and clearPreviousWord all change its results
     * list directly, so it must not be used before onCreate has run.
     */
    lateinit var mResultListAdapter: ResultAdapter
    /**
     * Page size for database loads; a page shorter than this sets beginning, which stops further
     * paging.
     */
    val pageSize = 10
    /**
     * Main-looper handler that runs both repeating runnables, so their view updates happen on the
     * UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Its viewModelScope launches the start, report and stop coroutines.
     */
    val repo: EmptyBase = EmptyBase()

    /**
     * Receives every periodic report; observed once in onCreate.
     */
    val reportResult = ResultHolder<com.garlelio.translate.data.beans.AsrBjReport2ResultBean>()

    var asrResult: TransModel? = null
    /**
     * True while a session runs. When it is false, stopTranslate and onPause do nothing, and
     * onClick asks for permission instead of stopping.
     */
    var inMotion = false
    /**
     * Set when a start request is sent; while it is true, onAudioPermissionGranted returns early,
     * so repeated grants cannot send a second start.
     */
    var toObtain = false
    /**
     * Sent with each periodic report; an empty string is sent while it is null.
     */
    var sentenceId: String? = null
    var voiceRecognizer: SpeechRecorderConfig? = null

    /**
     * Session start time in milliseconds; 0 makes stopTranslate report a duration of 0, and
     * stopTranslate resets it to 0.
     */
    var honorTimer: Long = 0
    /**
     * Deadline in epoch milliseconds, compared every second by handleCountdownOffload.
     */
    var endingTime: Long = 0
    var countdown: Long = 0
    /**
     * Set in onDestroy so both runnables return without posting themselves again.
     */
    var quitted: Boolean = false

    var dialect: LanguageSelector? = null
    /**
     * Chooses the layout in updateRecordingViews: true hides the start button and the list and
     * shows the buy button and the no-time text.
     */
    var ranOffTime = false
    /**
     * True while a page load runs, so scroll events cannot start overlapping loads.
     */
    var dataset = false
    /**
     * Set once a short page shows the oldest record has been reached; after that, loadData returns
     * at once.
     */
    var beginning = false
    /**
     * Identifies the session in report and stop calls; each call copies it into a local before
     * launching.
     */
    var requestId = ""
    var rawgrapher = ""

    // Id of the oldest loaded record, -1 before the first page
    var prevClickerId: Long = -1L
    var prevFrameHandling: Int = 1
    /**
     * Reset to -1 each time a new session is requested.
     */
    var selectedIndex: Int = -1

    override val statusBarColor: Int get() {
        return R.color.status_bar_light
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_realvoice)

        findViewById<BoldTextView>(R.id.btn_buy).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_start_realvoice).setOnClickListener(this)

        mResultListAdapter = ResultAdapter(this)
        dialect = LanguageSelector(this, findViewById(R.id.toolbar), 10)
        // Observed with code 1, where the start request in onAudioPermissionGranted uses code
        // 0.
        reportResult.observe(this, ResultCallback(this, 1))

        val recyclerView = findViewById<RecyclerView>(R.id.list)
        recyclerView.adapter = mResultListAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        val animator = DefaultItemAnimator()
        // Shortens the change animation used by notifyItemChanged, which onRecognized calls for
        // every partial result.
        animator.changeDuration = 130
        recyclerView.itemAnimator = animator

        // The no-time state is set before the first page load and before the scroll listener is
        // added; the dataset guard keeps scrolls during that first load from starting another one.
        refreshNoTime()
        loadData(true)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reached the top: load older records
                if (!recyclerView.canScrollVertically(-1)) {
                    loadData(false)
                }
            }
        })

        findViewById<View>(R.id.backIcon)?.setOnClickListener(ActionClickListener(this, 0))
        setHeaderIcon(ActionClickListener(this, 1), R.mipmap.ic_btn_more_black)
    }

    override fun onResume() {
        super.onResume()
        // Reads the remaining time again on every return, for example after the purchase page
        // opened by checkTimeAndPay.
        refreshNoTime()
    }

    override fun onDestroy() {
        super.onDestroy()
        quitted = true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key so a hardware back press does nothing here; the screen is left
            // through the backIcon listener.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // A running session is stopped whenever the screen leaves the foreground, so recording
        // does not go on in the background.
        if (inMotion) {
            stopTranslate("应用后台退出")
        }
    }

    fun refreshNoTime() {
        // Counts as out of time only for paying users. For example, isPaid true with 9 left gives
        // true, while isPaid false gives false at any time, which keeps the start button so
        // onAudioPermissionGranted can send the user to purchase.
        ranOffTime = (UserSession.getInstance().isPaid())
                && (UserSession.getInstance().freeRealAsrSeconds < 10L)
        updateRecordingViews()
    }

    /**
     * Shows the no-time state for paying users, otherwise opens the purchase page
     */
    fun checkTimeAndPay(message: String) {
        LogUtils.e("no FreeClickerNum")
        // Unlike refreshNoTime, this ignores the remaining time: a paying user gets the no-time
        // views, and anyone else gets the toast and the purchase page.
        ranOffTime = (UserSession.getInstance().isPaid())

        if (ranOffTime) {
            updateRecordingViews()
        } else {
            ToastUtil.show(message)
            startActivity(Intent(this, BuyVipActivity::class.java))
        }
    }

    /**
     * Reports the running session to the server every 10 seconds
     */
    val handleTimerRefresh = object : Runnable {
        override fun run() {
            if (quitted) return
            // Posted again before the work is done, so the 10-second cycle continues until quitted
            // is set or stopTranslate removes it.
            mainHandler.postDelayed(this, 10000)
            val id = requestId
            val sessionId = sentenceId ?: ""
            val result = reportResult
            repo.viewModelScope.launch { ReportVoiceAsrCoroutine(repo, result, id, sessionId).run() }
        }
    }

    /**
     * Local 1-second check against the session deadline
     */
    val handleCountdownOffload = object : Runnable {
        override fun run() {
            if (quitted) return
            mainHandler.postDelayed(this, 1000)
            // After the deadline, the session is stopped and checkTimeAndPay shows the no-time
            // views or the purchase page. Because stopTranslate also removes this runnable's
            // pending post, this branch runs only once.
            if (System.currentTimeMillis() > endingTime) {
                stopTranslate("剩余时长不足")
                val message = getString(R.string.no_realvoice_lefttime)
                checkTimeAndPay(message)
                UserSession.getInstance().refreshData()
            }
        }
    }

    /**
     * Adds the next older page of history above the current rows. The database read runs on IO and
     * the list update on Main. For example, 10 records back keeps paging open, while 4 records
     * back sets beginning so later scrolls load nothing.
     */
    fun loadData(first: Boolean) {
        if (dataset || beginning) {
            return
        }
        dataset = true
        GlobalScope.launch(Dispatchers.Main) {
            val data = withContext(Dispatchers.IO) {
                LoadRecordsCoroutine(this@RealVoiceActivity).load()
            }
            dataset = false
            if (data.size < pageSize) beginning = true
            val count = data.size
            // Inserted at index 0 because every page is older than what is already shown;
            // LoadRecordsCoroutine returns each page oldest first.
            mResultListAdapter.results.addAll(0, data)
            mResultListAdapter.notifyItemRangeInserted(0, count)

            // The placeholder switcher is shown only while the list has no rows.
            if (mResultListAdapter.itemCount > 0) {
                findViewById<MyTextSwitcher>(R.id.textSwitcher).visibility = View.GONE
            } else {
                findViewById<MyTextSwitcher>(R.id.textSwitcher).visibility = View.VISIBLE
            }

            // Only the first page jumps to the newest row; later pages are added above without
            // scrolling.
            if (first) {
                scrollToBottom(false)
            }
        }
    }

    fun scrollToBottom(useAnimation: Boolean) {
        val listView = findViewById<RecyclerView>(R.id.list)
        val adapter = mResultListAdapter

        if (useAnimation) {
            // Live results use the animated scroll; the first page load uses an instant jump.
            listView.smoothScrollToPosition(adapter.itemCount - 1)
        } else {
            listView.scrollToPosition(adapter.itemCount - 1)
        }
    }

    fun stopTranslate(reason: String) {
        if (!inMotion) return

        // Whole seconds since honorTimer, using integer division; for example, a start 65,400 ms
        // ago gives 65.
        val duration = if (honorTimer > 0) {
            (System.currentTimeMillis() - honorTimer) / 1000
        } else 0L
        UserSession.getInstance().refreshData()
        val id = requestId
        repo.viewModelScope.launch { stopVoiceAsr(id, reason, duration) }

        // Runs before the teardown so an unfinished live row (isEnd false) does not stay in the
        // list after the session ends.
        clearPreviousWord()

        val recognizer = voiceRecognizer
        if (recognizer != null) {
            // Recording is flagged off and stopped before the AudioRecord is released and its
            // executor shut down; the reference is then cleared, so a later teardown has nothing
            // to release.
            val recorder = recognizer.recorder
            if (recorder != null) {
                recorder.isRecording = false
                recorder.audioRecord.stop()
                LogUtils.d("stopRecord")
            }
            val releasedRecorder = recognizer.recorder
            if (releasedRecorder != null) {
                releasedRecorder.audioRecord.release()
                releasedRecorder.executor.shutdown()
            }
            recognizer.recorder = null
            recognizer.recognitionClient?.stop()
            recognizer.recognitionClient = null
            LogUtils.d("VoiceRecognizer stop")
        }

        findViewById<TextView>(R.id.btn_click_tips).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.animation_view1).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.animation_view2).visibility = View.GONE

        // The language controls are enabled again so the language pair can be changed between
        // sessions.
        if (dialect != null) {
            dialect!!.fromLabel.isEnabled = true
            dialect!!.toLabel.isEnabled = true
            dialect!!.swapButton.isEnabled = true
        }

        findViewById<TextView>(R.id.spreak_tips).visibility = View.GONE
        findViewById<ImageView>(R.id.btn_start_realvoice).setImageResource(R.mipmap.btn_start_realvoice)

        LogUtils.d("${"stopTranslate time=" + duration + " reason=" + reason}")
        inMotion = false
        // Removing both runnables ends the periodic reports and the deadline checks until they are
        // posted again.
        mainHandler.removeCallbacks(handleTimerRefresh)
        mainHandler.removeCallbacks(handleCountdownOffload)
        honorTimer = 0
    }

    /**
     * Drops the unfinished last result when a live result is shown
     */
    fun clearPreviousWord() {
        // onRecognized sets historyHidden while a live row is shown. Clearing it and calling
        // notifyDataSetChanged redraws every row with the flag off. For example, with 5 rows and
        // an unfinished last row, that row is removed and 4 remain. The indexes use itemCount, so
        // they rely on it matching results.size.
        if (mResultListAdapter.historyHidden) {
            mResultListAdapter.historyHidden = false
            if (mResultListAdapter.results.isNotEmpty() && !mResultListAdapter.results[mResultListAdapter.itemCount - 1].isEnd) {
                val lastIndex = mResultListAdapter.itemCount - 1
                mResultListAdapter.results.removeAt(lastIndex)
                mResultListAdapter.notifyItemRemoved(lastIndex)
            }
            mResultListAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_buy -> {
                UserSession.getInstance().openPurchase(this, true)
            }

            R.id.btn_start_realvoice -> {
                // When idle, the button asks for audio permission and the start continues in
                // onAudioPermissionGranted; when running, it stops the session with its own reason
                // text.
                if (!inMotion) {
                    val initMsg = getString(R.string.permisson_audio)
                    requestRecordAudioPermission("开启实时语音", initMsg)
                } else {
                    stopTranslate("主动点击关闭")
                }
            }
        }
    }


    fun updateRecordingViews() {
        if (ranOffTime) {
            findViewById<ImageView>(R.id.btn_start_realvoice).visibility = View.GONE
            findViewById<TextView>(R.id.btn_click_tips).visibility = View.GONE
            findViewById<BoldTextView>(R.id.btn_buy).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_notime).visibility = View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the list's layout space while it is hidden.
            findViewById<RecyclerView>(R.id.list).visibility = View.INVISIBLE
        } else {
            findViewById<ImageView>(R.id.btn_start_realvoice).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_click_tips).visibility = View.VISIBLE
            findViewById<BoldTextView>(R.id.btn_buy).visibility = View.GONE
            findViewById<TextView>(R.id.tv_notime).visibility = View.GONE
            findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
        }
    }

    override fun onAudioPermissionGranted() {
        // Returns if evaluateAuth fails or a start is already pending. With under 10 left, it goes
        // to checkTimeAndPay. Otherwise it marks the start as pending, reads the saved language
        // pair (defaulting to zh-CHS and en) and launches the start request.
        if (!UserSession.getInstance().checkLogin(this) || toObtain) return

        if (UserSession.getInstance().freeRealAsrSeconds < 10L) {
            val errorMsg = getString(R.string.no_realvoice_lefttime)
            checkTimeAndPay(errorMsg)
        } else {
            toObtain = true
            selectedIndex = -1
            val fromLang = PrefsUtil.getString(
                MyApplication.context,
                "str_realvoice_from_lang",
                "zh-CHS"
            )
            val toLang = PrefsUtil.getString(
                MyApplication.context,
                "str_realvoice_to_lang",
                "en"
            )
            val result = ResultHolder<com.garlelio.translate.data.beans.StartBjVoice2AsrBean>()
            repo.viewModelScope.launch { StartVoiceAsrCoroutine(repo, result, fromLang, toLang)() }
            result.observe(this, ResultCallback(this, 0))
        }
    }

    companion object {

        @JvmStatic
        fun onRecognized(activity: RealVoiceActivity, respone: OcrKdRespone) {
            activity.findViewById<TextView>(R.id.spreak_tips).visibility = View.GONE
            if (activity.mResultListAdapter.results.isNotEmpty() && !activity.mResultListAdapter.results[activity.mResultListAdapter.itemCount - 1].isEnd) {
                activity.mResultListAdapter.results[activity.mResultListAdapter.itemCount - 1] = respone
                if (!activity.mResultListAdapter.historyHidden) {
                    activity.mResultListAdapter.historyHidden = true
                    // The check skips that refresh when the live row is the only row.
                    if (activity.mResultListAdapter.itemCount - 1 > 0) {
                        activity.mResultListAdapter.notifyItemChanged(activity.mResultListAdapter.itemCount - 1 - 1)
                    }
                }
                activity.mResultListAdapter.notifyItemChanged(activity.mResultListAdapter.itemCount - 1)
            } else {
                activity.mResultListAdapter.results.add(respone)
                if (!activity.mResultListAdapter.historyHidden) {
                    activity.mResultListAdapter.historyHidden = true
                    if (activity.mResultListAdapter.itemCount - 1 > 0) {
                        activity.mResultListAdapter.notifyItemChanged(activity.mResultListAdapter.itemCount - 1 - 1)
                    }
                }
                activity.mResultListAdapter.notifyItemInserted(activity.mResultListAdapter.itemCount - 1)
            }
            activity.scrollToBottom(true)
        }
    }
}

/**
 * Observes RealVoiceActivity's server calls, the kind chosen at construction. 0, the start of a
 * session: on success it takes the session id and the deadline from the free seconds, opens the
 * recognition socket of the given channel ("tx": TencentVoiceRecognizer on txAsrUrl, otherwise
 * RealtimeSocketListener on asrUrl), starts the recorder feeding it, switches the screen to its
 * running state and posts the report and deadline runnables; a failure shows its message. 1, a
 * periodic report: the deadline follows the seconds left, and a report that asks for payment ends
 * the session and goes to checkTimeAndPay.
 */
class RealVoiceResultObserver(private val activity: RealVoiceActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> onStarted(value as StartBjVoice2AsrBean)
            1 -> {
                val bean = value as AsrBjReport2ResultBean
                if (!bean.isSuccess || !activity.inMotion) return
                activity.endingTime = System.currentTimeMillis() + bean.freeSeconds * 1000L
                if (bean.needPay == 1) {
                    activity.stopTranslate("剩余时长不足")
                    activity.checkTimeAndPay(activity.getString(R.string.no_realvoice_lefttime))
                }
            }
        }
    }

    private fun onStarted(bean: StartBjVoice2AsrBean) {
        activity.toObtain = false
        if (!bean.isSuccess || bean.asrData == null) {
            ToastUtil.show(bean.msg ?: "开启实时语音失败")
            return
        }
        val data = bean.asrData
        val now = System.currentTimeMillis()
        activity.requestId = data.id ?: ""
        activity.sentenceId = null
        activity.endingTime = now + data.freeSeconds * 1000L
        activity.honorTimer = now
        activity.inMotion = true

        val recognizer = SpeechRecorderConfig(activity)
        val listener = RealVoiceRecognitionListener(activity)
        recognizer.recognitionClient = if (data.channel == "tx") {
            TencentVoiceRecognizer(listener).also { it.start(data.txAsrUrl) }
        } else {
            RealtimeSocketListener(listener).also {
                it.webSocket = OkHttpClient().newWebSocket(Request.Builder().url(data.asrUrl).build(),
                    YoudaoSocketListener(it)) as RealWebSocket
            }
        }
        recognizer.recorder = RecorderHandler(recognizer.sampleRate.toInt(), ByteArrayCallbackAdapter(recognizer))
            .also { it.start() }
        activity.voiceRecognizer = recognizer

        activity.dialect?.let {
            it.fromLabel.isEnabled = false
            it.toLabel.isEnabled = false
            it.swapButton.isEnabled = false
        }
        activity.findViewById<TextView>(R.id.spreak_tips).visibility = View.VISIBLE
        activity.findViewById<TextView>(R.id.btn_click_tips).visibility = View.GONE
        activity.findViewById<LottieAnimationView>(R.id.animation_view1).visibility = View.VISIBLE
        activity.findViewById<LottieAnimationView>(R.id.animation_view2).visibility = View.VISIBLE
        activity.findViewById<ImageView>(R.id.btn_start_realvoice).setImageResource(R.mipmap.btn_stop_realvoice)
        activity.mainHandler.postDelayed(activity.handleTimerRefresh, 10000)
        activity.mainHandler.post(activity.handleCountdownOffload)
    }
}

/**
 * Hears the live-voice recognition socket for RealVoiceActivity (its callbacks come on the socket's
 * thread, so each is handed to the UI thread). The start frame's id becomes the sentence id sent
 * with each report. A partial sentence replaces the live row; a final one is marked finished, shown,
 * and sent for translation in the screen's language pair, its result going to SwitchingCallback 22
 * (which fills in the translation, refreshes the row and saves the record). An error ends the
 * session with the error as the reason and shows it.
 */
class RealVoiceRecognitionListener(private val activity: RealVoiceActivity) : OcrCallback2 {

    override fun onStart() {
        LogUtils.d("RealVoice recognition started")
    }

    override fun onProgress(type: String) {
        activity.runOnUiThread { activity.sentenceId = type }
    }

    override fun onSuccess(response: OcrKdRespone) {
        activity.runOnUiThread { if (activity.inMotion) RealVoiceActivity.onRecognized(activity, response) }
    }

    override fun onResult(response: OcrKdRespone) {
        activity.runOnUiThread {
            if (!activity.inMotion) return@runOnUiThread
            response.isEnd = true
            RealVoiceActivity.onRecognized(activity, response)
            val model = activity.asrResult ?: ViewModelProvider(activity).get(TransModel::class.java)
            activity.asrResult = model
            val selector = activity.dialect!!
            model.translateText(mapOf("type" to "1", "from_lan" to selector.fromLang, "to_lan" to selector.toLang,
                "original_text" to (response.ocrText ?: "")))
                .observe(activity, SwitchingCallback(response, 22, activity))
        }
    }

    override fun onError(error: String) {
        activity.runOnUiThread {
            activity.stopTranslate(error)
            ToastUtil.show(error)
        }
    }
}

/**
 * Click handler of RealVoiceActivity's toolbar, the action chosen at construction: 0 (back) closes
 * the screen (onPause ends a running session); 1 (the more icon) exports the saved records as a text
 * file and shares it (ExportRecordsLambda).
 */
class RealVoiceClickListener(private val activity: RealVoiceActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> activity.lifecycleScope.launch { ExportRecordsLambda(activity)() }
        }
    }
}
