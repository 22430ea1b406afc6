/*
 * Queues PCM chunks for an AudioTrack and mutes the track unless a headset-type output is present.
 * write accepts chunks only while running is true, either directly or through the single playback
 * thread. The device callback sets the track volume to 1 or 0 and notifies volumeListener. stop
 * clears the queue, unregisters the callback if it was registered, and releases the track.
 */
package unnamed

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

class AudioPlayer(val context: Context) {
    var volume: Float = 0.0f
    val audioQueue = LinkedBlockingQueue<ByteArray>()
    val writeExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    var audioTrack: AudioTrack? = null
    val playbackExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    var playbackPosition = 0L
    val running = AtomicBoolean(false)

    /**
     * Default format is 16 kHz mono 16-bit, so one second of audio is 16000 × 1 × 2 = 32000 bytes.
     */
    var sampleRate = 16000
    var channelCount = 1
    var bytesPerSample = 2
    var speed = 1.0f
    val counter = AtomicLong(0L)
    val mainHandler = Handler(Looper.getMainLooper())
    var volumeListener: ((hasDeviceAttached: Boolean) -> Unit)? = null

    /**
     * Kiểm tra xem có thiết bị âm thanh phù hợp hay không
     */
    fun isOutputDevice(deviceInfo: AudioDeviceInfo): Boolean {
        // Only Bluetooth and wired or USB headset and headphone types count, so output through the
        // built-in speaker alone leaves playback muted.
        return when (deviceInfo.type) {
            AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
            AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_USB_HEADSET -> true
            else -> false
        }
    }

    /**
     * Đăng ký lắng nghe thay đổi trạng thái âm thanh
     */
    var callbackRegistered = false
    val deviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<AudioDeviceInfo>) {
            if (addedDevices.any { isOutputDevice(it) }) {
                val hasRealAttachedDevice = addedDevices.any { isOutputDevice(it) }
                updateVolume(hasRealAttachedDevice)
            }
        }

        override fun onAudioDevicesRemoved(removedDevices: Array<AudioDeviceInfo>) {
            if (removedDevices.any { isOutputDevice(it) }) {
                // A removed headset may not be the last one, so the current output list is checked
                // again rather than assuming none remain.
                val hasRealAttachedDevice = hasOutputDevice()
                updateVolume(hasRealAttachedDevice)
            }
        }
    }

    /**
     * Cập nhật âm lượng dựa trên trạng thái âm thanh
     */
    fun updateVolume(hasDeviceAttached: Boolean) {
        // Volume is either 1 with a headset or 0 without one, and the listener is called even when
        // audioTrack is null.
        val newVolume = if (hasDeviceAttached) 1f else 0f
        audioTrack?.setVolume(newVolume)
        volumeListener?.invoke(hasDeviceAttached)
    }

    /**
     * Ghi dữ liệu
     */
    fun write(songOverlap: Boolean, data: ByteArray) {
        if (running.get()) {
            // Without overlap, the offer runs on the single playback thread after tasks already
            // queued there. With overlap, the chunk is enqueued at once on the caller's thread.
            if (!songOverlap) {
                playbackExecutor.execute { audioQueue.offer(data) }
            } else {
                audioQueue.offer(data)

            }
        }
    }

    /** Writes queued chunks to the track on the playback thread until running is cleared. */
    fun runPlayback() {
        while (running.get()) {
            val data = audioQueue.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS) ?: continue
            audioTrack?.write(data, 0, data.size)
            playbackPosition += data.size
        }
    }

    fun hasOutputDevice(): Boolean {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            .any { isOutputDevice(it) }
    }

    /**
     * Hàm dừng audio player
     */
    fun stop() {
        // Clearing running first makes write drop any chunk that arrives during teardown.
        running.set(false)
        audioQueue.clear()
        if (callbackRegistered) {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.unregisterAudioDeviceCallback(deviceCallback)
            callbackRegistered = false
        }
        // AudioTrack.stop throws IllegalStateException on an uninitialized track, so errors are
        // caught and the reference is still cleared.
        try {
            audioTrack?.apply {
                stop()
                flush()
                release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        audioTrack = null
        playbackPosition = 0L

    }
}
