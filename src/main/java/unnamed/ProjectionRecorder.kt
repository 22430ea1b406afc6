/*
 * Captures 16 kHz mono 16-bit PCM for a live session, from the microphone (mode 2) or, with an
 * attached MediaProjection, from other apps' playback (mode 1, API 29+). A reader thread hands
 * each chunk to the onAudioData callback.
 */
package unnamed

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.os.Build
import com.blankj.utilcode.util.LogUtils

/**
 * Records 16 kHz mono PCM from the microphone or from other apps' playback and streams it in 100
 * ms chunks to onAudioData. attach has to come before start(1), because mode 1 fails without a
 * projection. start first calls stop, so a new start replaces any running capture. The reader
 * thread keeps reading only while audioRecord still holds its own record, so stop ends the loop by
 * clearing that field and does not join the thread. reset also removes the callback that attach
 * registered.
 */
class ProjectionRecorder {
    var mediaProjection: MediaProjection? = null
    var projectionCallback: MediaProjection.Callback? = null
    internal var onAudioData: ((ByteArray) -> Unit)? = null
    @Volatile private var audioRecord: AudioRecord? = null
    @Volatile private var readerThread: Thread? = null

    fun setOnAudioData(callback: (ByteArray) -> Unit) {
        onAudioData = callback
    }

    /** Keeps the projection and clears the reference when the system stops it. */
    fun attach(projection: MediaProjection) {
        mediaProjection = projection
        val callback = object : MediaProjection.Callback() {
            override fun onStop() {
                // The projection is cleared only if no later attach has replaced it, so an old
                // projection's stop does not drop a newer one.
                if (mediaProjection === projection) mediaProjection = null
            }
        }
        projectionCallback = callback
        projection.registerCallback(callback, null)
    }

    @SuppressLint("MissingPermission")
    fun start(mode: Int): Result<Unit> {
        stop()
        return try {
            val format = AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(16000)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                .build()
            // Twice the platform's minimum buffer size for this format, in bytes.
            val bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2
            val builder = AudioRecord.Builder().setAudioFormat(format).setBufferSizeInBytes(bufferSize)
            if (mode == 1) {
                // The projection is checked before the SDK version, and both early returns come
                // before any AudioRecord is built, so there is nothing to release.
                val projection = mediaProjection ?: return Result.failure(IllegalStateException("屏幕录制权限未开启"))
                if (Build.VERSION.SDK_INT < 29) return Result.failure(IllegalStateException("系统版本过低，不支持内录"))
                builder.setAudioPlaybackCaptureConfig(
                    AudioPlaybackCaptureConfiguration.Builder(projection)
                        .addMatchingUsage(android.media.AudioAttributes.USAGE_MEDIA)
                        .addMatchingUsage(android.media.AudioAttributes.USAGE_GAME)
                        .addMatchingUsage(android.media.AudioAttributes.USAGE_UNKNOWN)
                        .build()
                )
            } else {
                builder.setAudioSource(MediaRecorder.AudioSource.MIC)
            }
            val record = builder.build()
            // A record that fails to initialise never reaches audioRecord, where stop would free
            // it, so it is released here.
            if (record.state != AudioRecord.STATE_INITIALIZED) {
                record.release()
                return Result.failure(IllegalStateException("录音开启失败"))
            }
            record.startRecording()
            audioRecord = record
            // 100 ms chunks: 16000 samples/s * 2 bytes / 10.
            val thread = Thread({
                val chunk = ByteArray(3200)
                // The loop ends when stop clears audioRecord, when a later start replaces it, or
                // when read returns a negative error code. A zero-byte read just loops again.
                while (audioRecord === record) {
                    val read = record.read(chunk, 0, chunk.size)
                    // copyOf trims the chunk to the bytes actually read and gives the callback its
                    // own array, because chunk is reused on the next read.
                    if (read > 0) onAudioData?.invoke(chunk.copyOf(read))
                    else if (read < 0) break
                }
            }, "ProjectionRecorder")
            readerThread = thread
            thread.start()
            Result.success(Unit)
        } catch (e: Exception) {
            LogUtils.e("ProjectionRecorder", "start failed", e)
            Result.failure(e)
        }
    }

    fun stop() {
        val record = audioRecord ?: return
        // audioRecord is cleared before stopping, so the reader loop sees the change and exits.
        audioRecord = null
        try {
            record.stop()
        } catch (e: Exception) {
            // A failed stop is only logged, and release still runs.
            LogUtils.e("ProjectionRecorder", "stop failed", e)
        }
        record.release()
        readerThread = null
    }

    /** Stops capture and unregisters the projection callback. */
    fun reset() {
        stop()
        val callback = projectionCallback
        // Nothing is unregistered if the system's onStop has already cleared mediaProjection.
        if (callback != null) mediaProjection?.unregisterCallback(callback)
    }
}
