/*
 * Connects the app to AudioTranscriptionService and delivers requests made before the connection
 * existed. A transcription listener or start request stored in the pending fields is handed to the
 * service when onServiceConnected runs, and then cleared so it is delivered once. A disconnect or
 * release drops the service reference and stops the service. Callers share one instance, built on
 * the application context and reached through getInstance.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.MyApplication
import com.garlelio.translate.realtime.AudioTranscriptionService

class AudioServiceConnector(val application: Context) {
    /**
     * Null until onServiceConnected runs, and null again after a disconnect or release.
     */
    var transcriptionService: AudioTranscriptionService? = null
    /**
     * Guards release so that unbindService is called only while a connection is recorded.
     */
    var bound = false
    var pendingStatusListener: RealtimeStartConfig? = null
    var pendingTranscriptionListener: TranscriptListener? = null

    val mainHandler = Handler(Looper.getMainLooper())

    // 服务连接回调
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The cast expects this service's LocalBinder; any other binder type throws
            // ClassCastException here.
            val mb = service as AudioTranscriptionService.LocalBinder
            transcriptionService = mb.service
            bound = true
            // Each pending value is copied to a local so the non-null value can be used, then the
            // field is cleared so a later reconnection does not deliver it again.
            val transcriptionListener = pendingTranscriptionListener
            if(transcriptionListener != null){
                transcriptionService?.addListener(transcriptionListener);
                pendingTranscriptionListener = null
            }
            val statusListener = pendingStatusListener
            if(statusListener != null) {
                // A pending status listener starts transcription instead of only being registered,
                // so a start requested before binding begins here.
                transcriptionService?.startTranscription(statusListener)
                pendingStatusListener = null
            }
            LogUtils.d("onServiceConnected=====");
        }

        override fun onServiceDisconnected(arg0: ComponentName?) {
            transcriptionService = null
            bound = false
            // An unexpected disconnect also stops the service, not just the connection.
            application.stopService(Intent(application,AudioTranscriptionService::class.java));
            LogUtils.d("onServiceDisconnected=====");
        }
    }

    // 释放资源
    fun release() {
        if (bound) {
            application.unbindService(serviceConnection);
            application.stopService(Intent(application,AudioTranscriptionService::class.java));
            bound = false;
        }
        // Only the pending start request is cleared here; a pending transcription listener stays
        // for the next connection.
        this.pendingStatusListener = null
        transcriptionService = null
    }

    companion object {
        @Volatile
        private var sInstance: AudioServiceConnector? = null

        @get:JvmName("instanceOf")
        val instance: AudioServiceConnector get() = getInstance()

        /**
         * Checks once without the lock and again inside it, so only the first calls pay for
         * synchronization.
         */
        fun getInstance(): AudioServiceConnector {
            if (sInstance == null) {
                synchronized(AudioServiceConnector::class.java) {
                    if (sInstance == null) {
                        // 使用 Application 上下文
                        sInstance = AudioServiceConnector(MyApplication.getContext())
                    }
                }
            }
            return sInstance!!
        }
    }
}

/**
 * Posted by the live session screen when it closes: releases the connector, which unbinds and stops
 * the transcription service.
 */
class DeferredTask(private val connector: AudioServiceConnector, private val kind: Int) : Runnable {
    override fun run() {
        connector.release()
    }
}
