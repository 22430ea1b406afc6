/*
 * Holds the transcript detail screen state for one DBRealtime record: paragraphs, speaker names
 * and summary loaded once at creation, the tab list, and an ExoPlayer with position, duration,
 * speed and ready flows. InitPlayerTask writes the internal playback flows and calls
 * updateHighlight on each poll, and seekTo and selectTab call it too. updateHighlight maps a
 * millisecond position to paragraph and token indexes and emits a scroll event when they change.
 * onCleared releases the player, so nothing may use it afterwards.
 */
package com.garlelio.translate.ui.realtime.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import com.garlelio.translate.data.beans.TranscriptionParagraph
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.database.entity.RealtimeMode
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.RealtimeRepository2
import unnamed.SummaryData
import unnamed.TextMode
import unnamed.UserAgentUtils

class TranscriptDetailViewModel(
    application: Application,
    val repository: RealtimeRepository2,
    initialRecord: DBRealtime,
    withSummary: Boolean = true
) : AndroidViewModel(application) {

    // ── Record state ─────────────────────────────────────────────────────────

    val realtimeRecord = MutableStateFlow(initialRecord)
    val realtimeRecordState: StateFlow<DBRealtime> = realtimeRecord.asStateFlow()

    val recordName = MutableStateFlow(initialRecord.name ?: "")
    val recordNameState: StateFlow<String> = recordName.asStateFlow()

    val isLoading = MutableStateFlow(true)
    val isLoadingState: StateFlow<Boolean> = isLoading.asStateFlow()

    // ── Tabs & content ───────────────────────────────────────────────────────

    private val _tabs = MutableStateFlow(buildList {
        // ORIGIN always comes first; TYPE_TRANSCRIPT records get no TRANSLATE or COMPARE tab, so
        // with withSummary true they show ORIGIN and SUMMARY.
        add(TextMode.ORIGIN)
        if (initialRecord.type != RealtimeMode.TYPE_TRANSCRIPT) {
            add(TextMode.TRANSLATE)
            add(TextMode.COMPARE)
        }
        if (withSummary) add(TextMode.SUMMARY)
    })
    val tabsState: StateFlow<List<TextMode>> = _tabs.asStateFlow()

    private val _selectedTab = MutableStateFlow(TextMode.ORIGIN)
    val selectedTabState: StateFlow<TextMode> = _selectedTab.asStateFlow()

    val paragraphs = MutableStateFlow<List<TranscriptionParagraph>>(emptyList())
    val paragraphsState: StateFlow<List<TranscriptionParagraph>> = paragraphs.asStateFlow()

    private val _speakerNames = MutableStateFlow<Map<String, String>>(emptyMap())
    val speakerNamesState: StateFlow<Map<String, String>> = _speakerNames.asStateFlow()

    private val _highlightParagraph = MutableStateFlow(-1)
    val highlightParagraphState: StateFlow<Int> = _highlightParagraph.asStateFlow()

    private val _highlightToken = MutableStateFlow(-1)
    val highlightTokenState: StateFlow<Int> = _highlightToken.asStateFlow()

    // ── Playback ─────────────────────────────────────────────────────────────

    private val _scrollEvents   = MutableSharedFlow<HighlightState>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val scrollEventsFlow = _scrollEvents.asSharedFlow()
    internal val _playerReady = MutableStateFlow(false)
    val isPlayerReady: StateFlow<Boolean> = _playerReady.asStateFlow()
    internal val _isPlaying = MutableStateFlow(false)
    val isPlayingState: StateFlow<Boolean> = _isPlaying.asStateFlow()

    internal val _playbackPosition = MutableStateFlow(0.0)
    val playbackPositionState: StateFlow<Double> = _playbackPosition.asStateFlow()

    /**
     * Raised to at least 1.0 so the clamp in seekTo has a positive bound until the player reports
     * its own duration.
     */
    internal val _duration = MutableStateFlow(if (initialRecord.duration < 1.0) 1.0 else initialRecord.duration.toDouble())
    val durationState: StateFlow<Double> = _duration.asStateFlow()

    internal val _playbackSpeed = MutableStateFlow(1f)
    val playbackSpeedState: StateFlow<Float> = _playbackSpeed.asStateFlow()

    // ── Toast ────────────────────────────────────────────────────────────────

    internal val _toastEvents = MutableSharedFlow<String>()
    val toastEventsFlow = _toastEvents.asSharedFlow()

    // ── Summary ──────────────────────────────────────────────────────────────

    private val _summary = MutableStateFlow<SummaryData?>(null)
    val summaryState: StateFlow<SummaryData?> = _summary.asStateFlow()

    // ── Player ───────────────────────────────────────────────────────────────

    // HTTP sources may follow cross-protocol redirects; constant-bitrate seeking is enabled for extracted media
    val player: ExoPlayer = ExoPlayer.Builder(
        application,
        DefaultRenderersFactory(application),
        DefaultMediaSourceFactory(
            DefaultDataSource.Factory(
                application,
                DefaultHttpDataSource.Factory()
                    .setUserAgent(UserAgentUtils.getUserAgent(application))
                    .setAllowCrossProtocolRedirects(true)
            ),
            DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true)
        )
    ).build()
    internal var playbackJob: Job? = null

    // ── Private state ────────────────────────────────────────────────────────

    var scrollIdleJob: Job? = null
    var autoScrollPaused = false

    // ── Init ─────────────────────────────────────────────────────────────────

    init {
        // Paragraphs, then speaker names, then the summary load in order, and isLoading turns
        // false only after all three.
        viewModelScope.launch {
            loadData()
        }
        // With no audio URL the player is never set up, so playerReady stays false and seekTo does
        // nothing.
        val audioUrl = realtimeRecord.value.audioUrl
        if (!audioUrl.isNullOrEmpty()) {
            viewModelScope.launch {
                InitPlayerTask(audioUrl, this@TranscriptDetailViewModel).run()
            }
        }
    }

    public override fun onCleared() {
        scrollIdleJob?.cancel()
        // The polling job reads the player, so it is stopped before the player is released.
        playbackJob?.cancel()
        player.release()
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    fun buildTranscriptText(): String {
        val r = realtimeRecord.value
        // The flag passed to getCopyText is true for every record type except TYPE_TRANSCRIPT;
        // each paragraph becomes one line, and the lines are joined with newlines.
        val trans = r?.type != RealtimeMode.TYPE_TRANSCRIPT
        return paragraphs.value.joinToString("\n") { para ->
            para.getCopyText(resolveSpeaker(para.speaker), trans)
        }
    }

    /**
     * A null or empty key gives the generic label. A key without a non-empty mapped name gives
     * that label with the key appended, so key 2 with no name gives the label followed by 2.
     */
    fun resolveSpeaker(key: String?): String =
        if (key.isNullOrEmpty()) "发言人"
        else _speakerNames.value[key].let { if (it.isNullOrEmpty()) "发言人$key" else it }

    /**
     * Does nothing until the player is ready. The value is clamped to 0..duration and truncated to
     * a Long for player.seekTo, which takes milliseconds, so 125000.7 seeks to 125000. Position
     * and highlight update at once instead of on the next poll.
     */
    fun seekTo(sec: Double) {
        if (!_playerReady.value) return
        val dur = _duration.value
        val cur = sec.coerceIn(0.0, dur)
        player.seekTo(cur.toLong())
        _playbackPosition.value = cur
        updateHighlight(cur)
    }

    fun selectTab(tab: TextMode) {
        _selectedTab.value = tab
        updateHighlight(_playbackPosition.value)
    }

    /**
     * Picks the first paragraph whose [start, end] holds cur and that has a token whose range
     * [startMs, next token's startMs) holds cur. The last token ends at its own endMs, and missing
     * values count as 0. Paragraphs without tokens or without a matching token are skipped, and no
     * match yields -1/-1, which clears the highlight. Example: tokens at 1000, 1400 and 1900, a
     * last endMs of 2300 and cur 1500 give token 1.
     */
    internal fun updateHighlight(cur: Double) {
        val tab = _selectedTab.value
        // Other tabs keep the previous highlight.
        if (tab != TextMode.ORIGIN && tab != TextMode.COMPARE) return
        val paras = paragraphs.value
        var newParaIdx = -1
        var newTokIdx  = -1
        for ((pi, para) in paras.withIndex()) {
            val s = (para.start ?: 0).toDouble()
            val e = (para.end   ?: 0).toDouble()
            if (cur >= s && cur <= e) {
                val tokens = para.tokens.orEmpty()
                if (tokens.isEmpty()) continue
                for ((ti, tok) in tokens.withIndex()) {
                    val ts = (tok.startMs ?: 0).toDouble()
                    val te = if (ti < tokens.size - 1) (tokens[ti + 1].startMs ?: Double.POSITIVE_INFINITY).toDouble()
                             else (tok.endMs   ?: 0).toDouble()
                    if (cur >= ts && cur < te) { newParaIdx = pi; newTokIdx = ti; break }
                }
                if (newParaIdx != -1) break
            }
        }
        // The flows change only on a new pair, so the 100 ms poll does not re-emit for the same
        // token.
        if (newParaIdx != _highlightParagraph.value || newTokIdx != _highlightToken.value) {
            _highlightParagraph.value = newParaIdx
            _highlightToken.value     = newTokIdx
            // tryEmit does not suspend, so seekTo and selectTab can call this from ordinary code.
            if (newParaIdx >= 0) _scrollEvents.tryEmit(HighlightState(newParaIdx, newTokIdx))
        }
    }

    data class HighlightState(val paragraphIndex: Int, val tokenIndex: Int)

        /**
         * Declared in the companion yet able to set the private _speakerNames; null, empty or
         * malformed JSON leaves the previous map in place.
         */
        fun TranscriptDetailViewModel.parseSpeakerNames(json: String?) {
            if (json.isNullOrEmpty()) return
            try {
                val obj = JSONObject(json)
                val map = mutableMapOf<String, String>()
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val k = keys.next()
                    map[k] = obj.optString(k, "")
                }
                _speakerNames.value = map
            } catch (_: Exception) {}
        }

        fun TranscriptDetailViewModel.loadSummary(path: String?) {
            if (path.isNullOrEmpty()) return
            val f = File(path)
            if (!f.exists()) return
            try {
                val obj = JSONObject(f.readText())
                // An empty summary string is stored as null inside SummaryData. A missing path or
                // file leaves the summary null, and read or parse errors are ignored.
                _summary.value = SummaryData(obj.optString("summary", null).let { if (!it.isNullOrEmpty()) it else null })
            } catch (_: Exception) {}
        }

        /**
         * Appends original texts until the total passes 100 characters, then cuts it to 100:
         * paragraphs of 60 and 50 characters give 110, returned as the first 100.
         */
        fun TranscriptDetailViewModel.buildPreviewText(): String {
            var text = ""
            for (para in paragraphs.value) {
                if (text.length > 100) break
                text += para.getOriginText()
            }
            return text.take(100)
        }

        /**
         * Expects milliseconds, so 125000 gives 02:05. Minutes do not roll into hours, so 3700000
         * gives 61:40.
         */
        fun formatTime(sec: Double): String {
            val s = (sec / 1000).toLong()
            val m = s / 60
            val sec2 = s % 60
            return String.format("%02d:%02d", m, sec2)
        }
}
