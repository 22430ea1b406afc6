/*
 * Runs a live transcription session: each captured audio chunk is written to the MP3 encoder and
 * forwarded to the socket session, while a one-second tick on the main looper and a server usage
 * report track elapsed time and the remaining free quota. Starting runs encoder setup, recorder
 * start, a usage report, the tick and the billing clock in that order, and any failure there stops
 * the session. Stopping halts the recorder, stops the billing clock, finishes the open paragraph,
 * closes the socket and launches the end-of-session work. Listener notifications are posted to the
 * main handler, and the fields are shared between the audio callback and main-thread code.
 */
package com.garlelio.translate.realtime

import android.media.projection.MediaProjection
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.data.beans.AsrBjReport2ResultBean
import com.garlelio.translate.data.beans.TranscriptionParagraph
import com.garlelio.translate.database.entity.RealtimeMode
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.ConnectionState
import unnamed.DurationTask
import unnamed.ErrorNotifyTask
import kotlinx.coroutines.Job
import unnamed.Mp3Recorder
import unnamed.ProjectionRecorder
import unnamed.RealtimeSocketClient
import unnamed.RealtimeStartConfig
import unnamed.TaskRunnable as StateNotifyTask
import unnamed.RealtimeRepository as StubTranscriptionApi
import unnamed.TickTask
import unnamed.TranscriptListener
import unnamed.TranslationRepository

/**
 * 实时转录管理器：录音、MP3 编码、转录上报与计费。
 */
class AudioTranscriptionController(
    internal val api: TranslationRepository = StubTranscriptionApi(),
    private val cacheDir: File? = null,
) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failing launched job, such as a usage report, from cancelling the
     * others in this scope.
     */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // ==================== Listener ====================

    val listeners = CopyOnWriteArraySet<TranscriptListener>()
    // ==================== 子组件 ====================

    internal val recorder = ProjectionRecorder()
    internal val mp3Encoder = Mp3Recorder()
    internal val translationController = TtsPlayerController(this)

    /**
     * finallize overwrites or removes the last entry, so the open paragraph is expected to be the
     * last element of this list.
     */
    internal val paragraphs = arrayListOf<TranscriptionParagraph>()

    init {
        // Chunks are ignored unless isTranscribing is set. The encoder duration in milliseconds is
        // divided into whole seconds, and a notification is posted only when that second changes,
        // so 1999 ms and 2001 ms post once between them. Because lastSecond starts at -1, the
        // first chunk at second 0 also posts.
        recorder.setOnAudioData { data ->
            if (isTranscribing) {
                if (startTime == null) startTime = System.currentTimeMillis()
                mp3Encoder.writeData(data)
                bytesRecorded = mp3Encoder.getDurationMs()
                val sec = bytesRecorded / 1000
                if (lastSecond != sec) {
                    lastSecond = sec
                    mainHandler.post(DurationTask(bytesRecorded, 3, this))
                }
                session?.sendData(data)
            }
        }
        // Keeps wsConnected in step with the connection listener of the TTS controller.
        translationController.addConnectionListener { connected -> wsConnected = connected }
    }

    // ==================== Public getters ====================


    @Volatile var isTranscribing = false
    var wsConnected = false

    // ==================== Internal state ====================
    internal var state: ConnectionState = ConnectionState.NONE
        private set

    internal var session: RealtimeSocketClient? = null
    internal var sessionId: String? = null
    internal var userId: String? = null
    internal var startTime: Long? = null
    /**
     * Absolute wall-clock time in milliseconds, computed as freeSeconds * 1000 + now.
     */
    internal var quotaDeadline = 0L
    /**
     * 录音总时长
     */
    internal var totalBytes = 0
    /**
     * 录音实时时长
     */
    internal var bytesRecorded = 0
    /**
     * 上一次记录的展示区间
     */
    internal var lastSecond = -1

    internal var freeSeconds = 0
    internal var retryCount = 0
    internal var pendingBytes = 0
    internal var audioFile: File? = null

    /** 二阶段扣费标志 */
    internal var billingActive = false
    /** 累计扣费秒数 */
    internal var accumulatedSeconds = 0
    /** 二阶段计费开始的本地时间戳 */
    internal var timerStartMillis = 0L

    internal var config: RealtimeStartConfig? = null
    internal val languageCounts = mutableMapOf<String, Int>()
    internal val textBuffer = StringBuilder()

    private var tickTask: Runnable? = null
    internal var heartbeat: Job? = null

    /** 当前段落 */
    internal var currentParagraph: TranscriptionParagraph? = null

    /**
     * Acts only during an active transcription; stopReal then records END before stopping.
     */
    internal fun onDone(t: String?) {
        LogUtils.d("AudioTranscriptionMgr", "onDone=$t   isTranscribing=$isTranscribing")
        if (isTranscribing) {
            notifyError("转录中断，请重试")
            stopReal("链接断开")
        }
    }

    /**
     * 转录链接错误回调
     */
    internal fun handleError(error: String?) {
        LogUtils.e("AudioTranscriptionMgr", "onError=$error")
        // ERROR is recorded before stopping, and setState will not replace ERROR with END, so a
        // later stopReal cannot hide this error state.
        setState(ConnectionState.ERROR)
        when {
            isTranscribing -> {
                // 录音中 WS 断开，停止转录
                notifyError("转录连接中断，请重试")
                stopInnerTranscript(error ?: "websocket服务器连接中断")
            }
        }
    }

    /**
     * Insertion order is kept, booleans become "1" or "0", and hints get indexed keys, so
     * ["en","ja"] adds language_hints[0]=en and language_hints[1]=ja; an empty list adds no hint
     * keys.
     */
    internal fun buildRequestParams(cfg: RealtimeStartConfig): LinkedHashMap<String, String> {
        val params = linkedMapOf(
            "from_lan" to cfg.from,
            "to_lan" to cfg.to,
            "translation_type" to cfg.translationType.toString(),
            "auto_tts" to if (cfg.autoTts) "1" else "0",
            "voice_type" to cfg.voiceType.toString(),
            "enable_speaker_diarization" to if (cfg.enableSpeakerDiarization) "1" else "0",
            "language_hints_strict" to if (cfg.languageHintsStrict) "1" else "0",
        )
        cfg.languageHints.forEachIndexed { index, hint ->
            params["language_hints[$index]"] = hint
        }
        return params
    }

    // ==================== 开始转录 ====================
    /**
     * 启动 MP3 编码、录音、计时与计费
     */
    internal fun startReal() {
        // 启动MP3编码
        if (!prepareMp3Encoder()) {
            notifyError("MP3 编码器启动失败")
            stopReal("MP3 编码器启动失败")
            return
        }

        val now = System.currentTimeMillis()
        startTime = now
        // For example, freeSeconds 300 and now T give a deadline of T + 300000.
        quotaDeadline = freeSeconds * 1000L + now
        bytesRecorded = 0
        lastSecond = -1

        // 开始录音
        val recordResult = recorder.start(config?.recordMode ?: 2)
        // Either failure path notifies listeners and stops with the same message, then returns
        // before the tick or billing starts.
        if (recordResult.isFailure) {
            val msg = recordResult.exceptionOrNull()?.message ?: "录音开启失败"
            notifyError(msg)
            stopReal(msg)
            return
        }
        // Returns without reporting if there is no sessionId yet.
        reportAsrData()
        // 启动计时器
        tickTask?.let { mainHandler.removeCallbacks(it) }
        tickTask = TickTask(this, 0)
        // Any earlier tick is removed first, so only one tick is pending; the first fires after
        // one second. The billing clock that follows starts only if billingActive and
        // isTranscribing are both set.
        mainHandler.postDelayed(tickTask!!, 1000L)

        // 启动二阶段计费
        toggleBilling(true); setState(ConnectionState.CONNECTED);
    }

    /**
     * 完成当前段落并通知监听器
     */
    fun pushParagraph() {
        // onCompleted runs before finallize, and currentParagraph is cleared only afterwards,
        // because finallize reads it.
        currentParagraph?.onCompleted()
        finallize()
        currentParagraph = null
    }

    private fun finallize() {
        val p = currentParagraph ?: return
        // Counts how many finished paragraphs reported each non-blank source language.
        p.from?.takeIf { it.isNotBlank() }?.let { lang ->
            languageCounts[lang] = (languageCounts[lang] ?: 0) + 1
        }
        val text = if (config?.translationType == RealtimeMode.TYPE_TRANSCRIPT) p.getFinalText() else p.getTransText()
        // The 200-character limit is checked before appending, so one paragraph can push the
        // buffer past it.
        if (!text.isNullOrBlank() && textBuffer.length < 200) {
            textBuffer.append(text)
        }
        val list = paragraphs
        // An empty paragraph is dropped from the list; otherwise it replaces the last entry.
        if (p.isEmpty()) {
            list.remove(currentParagraph)
            listeners.forEach { it.onParagraphRemoved(list) }
        } else {
            list[list.size - 1] = p
            listeners.forEach { it.onParagraphUpdated(list) }
        }
    }

    /**
     * mode 为 2 且非纯转录类型
     */
    fun speaksTranslation() = config?.recordMode == 2 && config?.translationType != RealtimeMode.TYPE_TRANSCRIPT
    /**
     * 二阶段扣费
     */
    fun toggleBilling(b: Boolean) {
        // Starting never resets a clock that is already running, because it requires
        // timerStartMillis to be 0.
        if (b) {
            if (billingActive && isTranscribing && timerStartMillis == 0L) {
                timerStartMillis = System.currentTimeMillis()
            }
            return
        }
        val now = System.currentTimeMillis()
        val elapsed = timerStartMillis
        val delta = (now - elapsed)
        // Only whole seconds are added, so 2500 ms adds 2 and the remaining 500 ms is dropped; the
        // clock resets only when a positive span was measured.
        if (elapsed > 0 && delta > 0) {
            timerStartMillis = 0L
            accumulatedSeconds += (delta / 1000).toInt()
        }
    }

    internal fun notifyError(msg: String) {
        LogUtils.d("notifyError=======$msg  listenerssize=${listeners.size}")
        mainHandler.post(ErrorNotifyTask(this, msg, 0));
    }

     internal fun notifyQuotaExhausted() {
        LogUtils.d("notifyQuotaExhausted=======")
        mainHandler.post(TickTask(this, 1))
    }

    internal fun reportAsrData() {
        val id = sessionId ?: return
        if (!isTranscribing) return
        val seconds =
            ((startTime?.let { System.currentTimeMillis() - it } ?: 0L) / 1000).toInt()
        // 二阶段实时计费：累计已扣秒数 + 当前时间片
        val now = System.currentTimeMillis()
        val elapsed = timerStartMillis
        val delta = now - elapsed
        val partial = if (elapsed > 0 && delta > 0) (delta / 1000).toInt() else 0
        // Seconds already billed plus the running span, for example 10 accumulated and a clock
        // started 4.2 s ago give 14.
        val ttsSeconds = accumulatedSeconds + partial
        // On success the free seconds and the deadline are refreshed; error_code -1 with asrError
        // 1 stops the session and posts a TickTask with argument 1. Exceptions are only logged.
        scope.launch {
            try {
                val result = api.fetchTranslation(id, userId ?: "", ttsSeconds) as AsrBjReport2ResultBean
                if (result.isSuccess()) {
                    freeSeconds = result.freeSeconds
                    quotaDeadline = freeSeconds * 1000L + System.currentTimeMillis()
                } else if (result.error_code == -1 && result.asrError == 1) {
                    stopReal("剩余时长不足")
                    notifyQuotaExhausted()
                }
            } catch (e: Exception) {
                LogUtils.e("AudioTranscriptionMgr", "reportAsrData failed", e)
            }
        }
    }

    /**
     * 停止录音
     */
    private fun stopInnerTranscript(reason: String) {
        // Continues when transcribing, or when an error already ended the session, so ERROR-state
        // cleanup still runs.
        if (!isTranscribing && state!=ConnectionState.ERROR) return
        LogUtils.d("stopInnerTranscript=====$reason")
        isTranscribing = false
        recorder.stop()
        tickTask?.let { mainHandler.removeCallbacks(it) }
        tickTask = null
        // 二阶段实时计费：计费时钟停表并累加扣费
        toggleBilling(false);
        totalBytes = mp3Encoder.getDurationMs()
        mainHandler.post(DurationTask(totalBytes, 3, this))
        bytesRecorded = 0
        // The open paragraph is finished before the socket is closed.
        pushParagraph()
        LogUtils.d("endWebSocket===$reason")
        session?.close()
        session = null
        val sId = sessionId
        // Without a sessionId the state is cleared at once; otherwise the elapsed seconds, the
        // reason and the id go to EndWebSocket in this scope.
        if (sId == null) {
            clearState()
        } else {
            val sessionId =
                ((startTime?.let { System.currentTimeMillis() - it }
                    ?: 0L) / 1000).toInt()
            scope.launch {
                endWebSocket(sessionId,reason,sId)
            }
        }
        // 非纯转录模式下停止 TTS 播放
        if (speaksTranslation()){
            translationController.scope.launch {
                StopTtsCoroutine(
                    translationController
                ).stop()
            }
        }
    }

    /**
     * 主动停止录音
     */
    internal fun stopReal(reason: String) {
        LogUtils.d("stopTranscript====$reason")
        // Sets END before the inner stop; if not transcribing, nothing happens.
        if (!isTranscribing) return
        setState(ConnectionState.END)
        stopInnerTranscript(reason)
    }

    /**
     * Passing true also deletes the recorded file; the encoder, counters, the pending tick and the
     * state all go back to their initial values.
     */
    fun cleanup(b: Boolean) {
        if (b) audioFile?.delete()
        mp3Encoder.stop()
        audioFile = null
        pendingBytes = 0
        totalBytes = 0
        bytesRecorded = 0
        startTime = null
        tickTask?.let { mainHandler.removeCallbacks(it) }
        tickTask = null
        setState(ConnectionState.NONE)
    }

    /**
     * Clears the per-session data collected by finallize together with the session id and retry
     * count.
     */
    fun clearState() {
        startTime = null
        sessionId = null
        retryCount = 0
        textBuffer.clear()
        languageCounts.clear()
    }

    private fun prepareMp3Encoder(): Boolean {
        return try {
            // A file is named once from the current time and reused until cleanup clears
            // audioFile; a null cacheDir returns false, which startReal reports as an encoder
            // failure.
            if (audioFile == null) {
                val dir = cacheDir ?: return false
                if (!dir.exists()) dir.mkdirs()
                audioFile = File(dir, "${System.currentTimeMillis()}.mp3")
            }
            mp3Encoder.start(audioFile!!.absolutePath)
            true
        } catch (e: Exception) {
            LogUtils.e("AudioTranscriptionMgr", "prepareMp3Encoder failed", e)
            false
        }
    }


    /**
     * Attach a [MediaProjection] to the recorder.
     */
    fun attachProjection(projection: MediaProjection) {
        recorder.attach(projection)
    }

    /**
     * 更新连接状态并通知
     */
    internal fun setState(s: ConnectionState) {
        // Repeated states are not re-posted, and END never overwrites ERROR.
        if (state == s) return
        if (state == ConnectionState.ERROR && s == ConnectionState.END) return
        state = s
        mainHandler.post(StateNotifyTask(this, 9, s))
    }

}
