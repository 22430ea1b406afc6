/*
 * Holds the state of an audio transcription and translation screen: the recorded file path,
 * playback progress, language choices and save state, exposed as LiveData and an ObservableField
 * for the UI. startPlayback builds an ExoPlayer for a local file, and that player's listener and
 * ProgressTicker keep the time and position values in step through the main-thread handler.
 * clearRecording and onCleared release the player and remove the recorded file. buildRequestParams
 * turns the current choices into form fields for a transcription request. The player field is
 * shared by all of these, and each path releases the old player before replacing or dropping it.
 */
package unnamed

import android.app.Application
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import com.garlelio.translate.data.beans.LangBjuage2Bean
import com.garlelio.translate.database.entity.DBRealtime
import java.io.File
import java.util.ArrayList

class AudioTranslateViewModel(
    application: Application
) : AndroidViewModel(application) {
    data class LanguageChip(
        val name: String,
        val code: String
    )

    /**
     * One-off screen states pushed through uiEvents; the two dialog events carry a usedPoints
     * count for the dialog to show.
     */
    sealed class UiEvent {
        object Dismissed : UiEvent()

        data class ShowConfirmDialog(
            val usedPoints: Int
        ) : UiEvent()

        data class ShowNeedPayDialog(
            val usedPoints: Int
        ) : UiEvent()

        object Loading : UiEvent()

        object Error : UiEvent()

        object Idle : UiEvent()
    }

    val recordedFilePath: MutableLiveData<String?> = MutableLiveData()
    val transcriptText: MutableLiveData<String?> = MutableLiveData()
    val isSaveEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val isRealtimeMode: MutableLiveData<Boolean> = MutableLiveData(true)
    val languageLabel: MutableLiveData<String> = MutableLiveData("中文")
    val isTranslationEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val contextText: ObservableField<String?> = ObservableField("")
    val languageChips: MutableLiveData<List<LanguageChip>> = MutableLiveData(emptyList())
    val isPlaying: MutableLiveData<Boolean> = MutableLiveData(false)
    val currentTimeText: MutableLiveData<String?> = MutableLiveData("0:00")
    val durationText: MutableLiveData<String?> = MutableLiveData("0:00")
    val currentPosition: MutableLiveData<Int?> = MutableLiveData(0)
    val uiEvents: MutableLiveData<UiEvent> = MutableLiveData<UiEvent>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single instance is kept so that removeCallbacks can cancel the exact tick that is pending
     * on mainHandler.
     */
    private val progressTicker: Runnable = ProgressTicker()
    val languageHints = ArrayList<String>()
    val selectedLanguages = ArrayList<LangBjuage2Bean>()
    private val playbackHelper = PlaybackHelper()
    var isRecording: Boolean = false
    var hasAudioFile: Boolean = false
    var audioUrl: String? = null
    /**
     * Stays null until the player first reaches STATE_READY; buildRequestParams treats null as 0
     * ms.
     */
    var durationMs: Int? = null
    var isPaused: Boolean = false
    var player: ExoPlayer? = null
    var sourceText: String? = null
    @JvmField var translationRepository: RotatableTextDialog? = null
    @JvmField var isUploading = false
    internal var uploadManager: OssUploader? = null
    var realtimeRecord: DBRealtime? = null
    var languageModelA: LangBjuage2Bean? = null

    /**
     * Stops the pending progress tick before the player goes away, so no tick runs against a
     * released player.
     */
    override fun onCleared() {
        mainHandler.removeCallbacks(progressTicker)
        if (this.player != null) {
            player!!.release()
        }
        this.player = null
        clearRecording(false)
    }

    /**
     * Does nothing unless hasAudioFile is set. Any file at the recorded path is removed, and a
     * failure there is swallowed so that the state below is still cleared. deleteFile only decides
     * whether isSaveEnabled is recomputed afterwards.
     */
    fun clearRecording(deleteFile: Boolean) {
        if (!this.hasAudioFile) {
            return
        }
        val path = recordedFilePath.getValue()
        if (path != null) {
            try {
                var file: File? = File(path)
                if (!file!!.exists()) {
                    file = null
                }
                if (file != null) {
                    file.delete()
                }
            } catch (ignored: Exception) {
            }
            transcriptText.setValue(null)
            recordedFilePath.setValue(null)
            if (this.player != null) {
                player!!.release()
            }
            this.player = null
            if (deleteFile) {
                updateSaveEnabled()
            }
        }
    }

    /**
     * Releases any earlier player first, so only one ExoPlayer holds resources at a time, then
     * resets all progress values to zero before building the new one.
     */
    fun startPlayback(path: String) {
        if (this.player != null) {
            player!!.release()
        }
        isPlaying.setValue(false)
        currentTimeText.setValue("0:00")
        currentPosition.setValue(0)
        durationText.setValue("0:00")
        val application = getApplication<Application>()
        // DefaultDataSource reads file URIs itself and hands network URIs to this HTTP factory,
        // which sends the app's user agent and follows redirects between http and https.
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        httpDataSourceFactory.setUserAgent(UserAgentUtils.getUserAgent(application))
        httpDataSourceFactory.setAllowCrossProtocolRedirects(true)
        val dataSourceFactory = DefaultDataSource.Factory(application, httpDataSourceFactory)
        val extractorsFactory = DefaultExtractorsFactory()
        // Lets the player seek in files that have no seek index by estimating byte offsets from a
        // constant bitrate.
        extractorsFactory.setConstantBitrateSeekingEnabled(true)
        val localPlayer = ExoPlayer.Builder(
            application,
            DefaultRenderersFactory(application),
            DefaultMediaSourceFactory(dataSourceFactory, extractorsFactory)
        ).build()
        val audioUri = Uri.fromFile(File(path))
        localPlayer.setMediaItem(MediaItem.fromUri(audioUri))
        localPlayer.prepare()
        localPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_READY) {
                    val duration = localPlayer.duration
                    // An unknown or non-positive duration becomes 0, so the UI shows "0:00" rather
                    // than a huge or negative time.
                    val safeDuration = if (duration > 0 && duration != C.TIME_UNSET) duration else 0L
                    this@AudioTranslateViewModel.durationMs = safeDuration.toInt()
                    durationText.setValue(formatTime(safeDuration.toInt()))
                    durationText.postValue(formatTime(safeDuration.toInt()))
                    return
                }
                if (state != Player.STATE_ENDED) {
                    return
                }
                // Playback finished: rewind to the start and wait paused
                mainHandler.removeCallbacks(progressTicker)
                isPlaying.postValue(false)
                currentTimeText.postValue(formatTime(0))
                currentPosition.postValue(0)
                // Seeking back before pausing leaves the player ready at 0:00, so the next play
                // starts from the beginning.
                localPlayer.seekTo(0L)
                localPlayer.pause()
            }
        })
        // The field is set only after the listener is attached, so callers never see a player
        // without its state handling.
        this.player = localPlayer
    }

    /**
     * Plays or pauses the loaded file; while it plays the ticker keeps the position in step.
     */
    fun togglePlayback() {
        val player = this.player ?: return
        if (player.isPlaying) {
            player.pause()
            mainHandler.removeCallbacks(progressTicker)
            isPlaying.setValue(false)
        } else {
            player.play()
            isPlaying.setValue(true)
            mainHandler.postDelayed(progressTicker, 500L)
        }
    }

    /**
     * Saving is allowed only for a fresh recording, that is, when no realtimeRecord is loaded and
     * a file path exists.
     */
    fun updateSaveEnabled() {
        isSaveEnabled.setValue(this.realtimeRecord == null && recordedFilePath.getValue() != null)
    }

    /**
     * Once posted, it re-posts itself every 500 ms while the player is playing. It stops on its
     * own when playback pauses or ends, or when the player is null.
     */
    private inner class ProgressTicker : Runnable {
        override fun run() {
            val player = this@AudioTranslateViewModel.player
            if (player != null && player.isPlaying()) {
                val position = player.getCurrentPosition()
                currentPosition.setValue(position.toInt())
                currentTimeText.setValue(formatTime(position.toInt()))
                mainHandler.postDelayed(this, 500L)
            }
        }
    }

    companion object {
        /**
         * Reads the view model's duration, translation switch, language choices and context text,
         * and returns them as ordered request fields, with url as the audio location.
         */
        fun buildRequestParams(viewModel: AudioTranslateViewModel, url: String?): LinkedHashMap<String?, String?> {
            // Rounds up to whole seconds with a minimum of 1. For example, 2500 ms gives 2500 /
            // 1000 + 1 = "3", and a null duration gives "1".
            val durationSeconds = ((if (viewModel.durationMs != null) viewModel.durationMs!! else 0) / 1000 + 1).toString()
            // 9: transcript only, 10: translate to the chosen language, 11: translate with the record's languages
            var translationType = "9"
            if (viewModel.isTranslationEnabled.getValue() == true) {
                // For example, with translation on and no languageModelA chosen, the type is "11".
                translationType = if (viewModel.languageModelA == null) "11" else "10"
            }
            // LinkedHashMap keeps insertion order, so the fields are sent in the order written
            // here.
            val params = linkedMapOf<String?, String?>(
                "audio_seconds" to durationSeconds,
                "translation_type" to translationType,
                "audio_url" to url,
                "enable_speaker_diarization" to "1",
                "file_size" to "0"
            )
            viewModel.languageHints.forEachIndexed { index, hint ->
                params["language_hints[$index]"] = hint
            }
            if (viewModel.isTranslationEnabled.getValue() == true) {
                // A chosen languageModelA takes priority and sets only to_lan. The record's stored
                // codes are used only when no model is chosen, and with neither present no
                // language fields are added.
                if (viewModel.languageModelA != null) {
                    params["to_lan"] = viewModel.languageModelA!!.code
                } else if (viewModel.realtimeRecord != null) {
                    if (viewModel.realtimeRecord!!.originalCode != null) {
                        params["from_lan"] = viewModel.realtimeRecord!!.originalCode
                    }
                    if (viewModel.realtimeRecord!!.translationCode != null) {
                        params["to_lan"] = viewModel.realtimeRecord!!.translationCode
                    }
                }
            }
            val context = viewModel.contextText.get()
            // Null, empty or whitespace-only context is left out of the request entirely.
            if (context != null) {
                if (!context.isBlank()) {
                    params["context_text"] = context
                }
            }
            return params
        }

        /**
         * Integer division drops partial seconds and minutes never roll into hours. For example,
         * 125000 ms gives "2:05" and 3725000 ms gives "62:05".
         */
        fun formatTime(millis: Int): String {
            val totalSeconds = millis / 1000
            return String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60)
        }
    }
}
