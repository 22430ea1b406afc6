/*
 * Runs real-time transcription as a foreground service that owns one AudioTranscriptionController.
 * A caller can start it with a "start_config" extra plus the screen-capture permission result
 * ("result_code", "data"). Once a projection is attached, the pending config is started. Bound
 * clients can also call startTranscription, add listeners and read paragraphs directly. The config
 * field is shared between these two paths as a start request waiting for a projection. onDestroy
 * tears down the controller's encoder, coroutines, recorder and listeners in a fixed order.
 */
package com.garlelio.translate.realtime

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.blankj.utilcode.util.LogUtils
import java.util.ArrayList
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AppCacheDir
import unnamed.ConnectionState
import unnamed.RealtimeStartConfig
import unnamed.DateFormatUtils as SpeedUtils
import unnamed.TranscriptListener
import unnamed.RealtimeRepository as TranscriptionApi
import com.garlelio.translate.data.beans.TranscriptionParagraph as TranscriptParagraph
import unnamed.TtsSettings

class AudioTranscriptionService : Service() {

    internal lateinit var controller: AudioTranscriptionController
    /**
     * Pending start request: kept while mode 1 still lacks a projection and cleared once a start
     * attempt goes through.
     */
    private var config: RealtimeStartConfig? = null

    inner class LocalBinder : Binder() {
        val service: AudioTranscriptionService get() = this@AudioTranscriptionService
    }

    private val binder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    /**
     * The channel must exist before the first notification is posted on API 26+. startForeground
     * is called here so the service turns foreground right after creation. On API 29+ both
     * media-projection and microphone types are declared.
     */
    override fun onCreate() {
        super.onCreate()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("audio_transcription_channel","转写服务",NotificationManager.IMPORTANCE_LOW)
            channel.description = "实时转写后台运行"
            channel.setShowBadge(false)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val cacheDir = AppCacheDir.getDir()
        // Created once per service instance. onDestroy and every public method assume onCreate has
        // already set this lateinit field.
        controller = AudioTranscriptionController(TranscriptionApi(), cacheDir)
        val notification = buildNotification("转写服务运行中")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1002, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
            startForeground(1002, notification)
        }
    }

    /**
     * Every start command re-posts the foreground notification under the same id 1002, which
     * replaces it rather than adding a second one.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val n = buildNotification("转写服务运行中")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1002, n, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION or ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE)
        } else {
            startForeground(1002, n)
        }
        val parcelableConfig =
            if (Build.VERSION.SDK_INT >= 33) {
                intent?.getParcelableExtra("start_config", TranscriptionStartConfigParcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent?.getParcelableExtra<TranscriptionStartConfigParcelable>("start_config")
            }
        // A start command without the extra leaves any earlier pending config untouched.
        if (parcelableConfig != null) {
            this.config = parcelableConfig.toConfig()
        }
        // A missing extra defaults to 0, which is not RESULT_OK (-1), so no projection is created
        // from it.
        val resultCode = intent?.getIntExtra("result_code", 0) ?: 0
        val data = if (Build.VERSION.SDK_INT >= 33) {
            intent?.getParcelableExtra("data", Intent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra<Intent>("data")
        }
        // A projection is requested only when both the result intent and RESULT_OK are present.
        // Only then is a pending config started, so mode 1 gets the projection it needs.
        if (data != null && resultCode == android.app.Activity.RESULT_OK) {
            val mgr = getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val projection = mgr.getMediaProjection(resultCode, data)
            if (projection != null) {
                controller.attachProjection(projection)
            }
            if  (config != null) {
                startTranscription(config!!)
                config = null
            }
        }
        // START_STICKY lets the system recreate the service with a null intent; resultCode then
        // falls back to 0 and nothing starts.
        return START_STICKY
    }

    /**
     * Uses the channel created in onCreate. Tapping opens the app's launch activity through an
     * immutable PendingIntent, which API 31+ requires a mutability flag for.
     */
    internal fun buildNotification(text: String): Notification {
        val builder = NotificationCompat.Builder(this, "audio_transcription_channel")
            .setContentTitle("实时转写")
            .setContentText(text)
            .setSmallIcon(android.R.drawable.ic_btn_speak_now)
            .setOngoing(true)
        val intent = PendingIntent.getActivity(this, 0, packageManager.getLaunchIntentForPackage(packageName), PendingIntent.FLAG_IMMUTABLE)
        builder.setContentIntent(intent)
        return builder.build()
    }

    /**
     * Stops transcription first, so no session is running while the encoder, scope, recorder and
     * projection are released beneath it.
     */
    override fun onDestroy() {
        LogUtils.d("service onDestroy")
        controller.stopReal("release")
        // Stop the encoder if it is running, otherwise only tear down its worker thread
        val mp3Encoder = controller.mp3Encoder
        if (mp3Encoder.running) {
            mp3Encoder.stop()
        } else {
            mp3Encoder.encoderThread?.quitSafely()
            mp3Encoder.encoderThread = null
            mp3Encoder.handler = null
        }
        // Cancelling the scope ends any coroutines still running in it, including the
        // connectWebSocket job launched by startTranscription.
        controller.scope.cancel()
        val recorder = controller.recorder
        recorder.reset()
        // Stops screen capture and drops the recorder's projection and callback references, so
        // nothing keeps the projection alive.
        recorder.mediaProjection?.stop()
        recorder.mediaProjection = null
        recorder.projectionCallback = null
        controller.listeners.clear()
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    fun getTranscripts(): ArrayList<TranscriptParagraph> = controller.paragraphs

    /**
     * Replays the current state, and the recorded byte count when it is above zero, so a client
     * that binds mid-session catches up without waiting for the next event.
     */
    fun addListener(listener: TranscriptListener) {
        controller.listeners.add(listener)
        listener.onStateChanged(controller.state)
        val bytesRecorded = controller.bytesRecorded
        if (bytesRecorded > 0) listener.updateElapsedTime(bytesRecorded)
    }

    /**
     * The config is stored first so the mode-1 early return keeps it pending until onStartCommand
     * supplies a projection. A call while already transcribing only logs a warning. Either way, if
     * the method gets past the early return, the pending config is cleared and the notification
     * text is updated.
     */
    fun startTranscription(config: RealtimeStartConfig) {
        this.config = config
        // Record mode 1 cannot start without a media projection
        if (config.recordMode == 1 && controller.recorder.mediaProjection == null) return
        if (controller.isTranscribing) {
            LogUtils.w("AudioTranscriptionMgr", "Already transcribing")
        } else {
            // The flag is set before any setup, so a second call during setup takes the warning
            // branch. The counters and buffers below are reset so a new session starts from zero
            // instead of the previous totals.
            controller.isTranscribing = true
            controller.config = config
            controller.pendingBytes = 0
            controller.bytesRecorded = 0
            controller.lastSecond = -1
            controller.accumulatedSeconds = 0
            controller.timerStartMillis = 0L
            controller.retryCount = 0
            controller.languageCounts.clear()
            controller.textBuffer.setLength(0)
            // In this mode the translation controller is enabled and a streaming PCM player is
            // prepared before connecting.
            if (controller.speaksTranslation()) {
                val translationController = controller.translationController
                translationController.enabled = true
                // Set up 16 kHz mono PCM playback at the configured speed
                val audioPlayer = translationController.audioPlayer
                val speed = SpeedUtils.toPlaybackSpeed(TtsSettings.getInstance().speed.toFloat())
                // Any track left from an earlier session is released before the player's format
                // and speed are overwritten.
                audioPlayer.stop()
                LogUtils.d("speed===$speed")
                audioPlayer.sampleRate = 16000
                audioPlayer.channelCount = 1
                audioPlayer.bytesPerSample = 2
                audioPlayer.speed = speed
                // Double the minimum buffer for 16 kHz mono 16-bit audio. For example, a minimum
                // of 1,280 bytes gives a 2,560-byte buffer, about 40 ms at 32,000 bytes per
                // second.
                val bufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2
                val attributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
                val format = AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(16000)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                    .build()
                // API 26+ builds through AudioTrackCompat.prepare. Older versions use the
                // constructor with session id 0, which asks the system to generate a session.
                val track = if (Build.VERSION.SDK_INT >= 26) {
                    (
                        AudioTrack.Builder()
                            .setAudioAttributes(attributes)
                            .setAudioFormat(format)
                            .setBufferSizeInBytes(bufferSize)
                            .setTransferMode(AudioTrack.MODE_STREAM)
                    ).build()
                } else {
                    AudioTrack(attributes, format, bufferSize, AudioTrack.MODE_STREAM, 0)
                }
                audioPlayer.audioTrack = track
                if (track != null) {
                    val playbackParams = track.playbackParams
                    // Applies the configured speed to the track itself, not only to the player's
                    // speed field.
                    track.playbackParams = playbackParams!!.setSpeed(speed)
                }
                audioPlayer.audioTrack?.play()
                val context = audioPlayer.context
                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                // Headset state is checked once now, and later changes arrive through the device
                // callback. The registered flag keeps repeated starts from adding the callback
                // twice.
                val headset = devices.firstOrNull { audioPlayer.isOutputDevice(it) }
                audioPlayer.updateVolume(headset != null)
                if (!audioPlayer.callbackRegistered) {
                    val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    manager.registerAudioDeviceCallback(audioPlayer.deviceCallback, audioPlayer.mainHandler)
                    audioPlayer.callbackRegistered = true
                }
                // The playing flag is set before the playback task is queued, so runPlayback sees
                // it as true from its first check.
                audioPlayer.running.set(true)
                audioPlayer.writeExecutor.execute { audioPlayer.runPlayback() }
            }
            // State moves to CONNECTING before the connection job starts. Any earlier heartbeat
            // job is cancelled first, so only one connection coroutine runs at a time.
            controller.setState(ConnectionState.CONNECTING)
            controller.heartbeat?.cancel()
            controller.heartbeat = controller.scope.launch { controller.connectWebSocket(config) }
        }
        this.config = null
        // Reusing id 1002 updates the existing foreground notification in place.
        getSystemService(NotificationManager::class.java).notify(1002, buildNotification("转写进行中"))
    }

}
