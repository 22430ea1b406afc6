/*
 * Runs MP3 encoding on a dedicated HandlerThread. start posts an EncodeTask and blocks up to 5 s
 * for its latch, then rethrows any exception the task stored in errorRef. stop posts TaskRunnable
 * with code 7 and waits up to 10 s. release closes the stream and the encoder, clears the counters
 * and quits the thread.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import com.blankj.utilcode.util.LogUtils
import com.zlw.main.recorderlib.recorder.mp3.Mp3Encoder
import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 使用 Mp3Encoder 在独立线程中进行 MP3 编码
 */
internal class Mp3Recorder {

    var outputStream: FileOutputStream? = null
    /**
     * 64 KiB working buffer shared by the encoding code.
     */
    val buffer = ByteArray(65536)

    /**
     * Marked volatile because it is read on the caller's thread and on the encoder thread.
     */
    @Volatile
    var running = false
    var sampleRate = 16000
    var encodedSamples = 0L

    var encoderThread: HandlerThread? = null
    var handler: Handler? = null

    fun start(filePath: String) {
        if (running) return

        sampleRate = 16000

        encodedSamples = 0L
        // The latch and errorRef let the caller wait for the encoder thread and receive any
        // failure it reports.
        val startLatch = CountDownLatch(1)
        val errorRef = ObjectRef<Exception>()
        val thread = HandlerThread("Mp3Encoder").also { it.start() }
        encoderThread = thread
        handler = Handler(thread.looper)
        handler?.post(
            EncodeTask(
                this, filePath, errorRef, startLatch
            )
        )
        // A timeout throws, and an error stored by the task is rethrown right after the wait.
        if (!startLatch.await(5, TimeUnit.SECONDS)) throw IllegalStateException("Mp3Encoder start timeout")
        errorRef.element?.let { throw it }
    }

    /** Queues one PCM chunk for encoding on the encoder thread and counts its bytes. */
    fun writeData(data: ByteArray) {
        encodedSamples += data.size
        handler?.post(TaskRunnable(this, 6, data))
    }

    fun stop() {
        if (!running) return
        val latch = CountDownLatch(1)
        // Without a handler the latch is released at once, so await returns immediately instead of
        // waiting the full timeout.
        handler?.post(TaskRunnable(this, 7, latch)) ?: latch.countDown()
        latch.await(10, TimeUnit.SECONDS)
    }

    fun release() {
        try {
            // A close failure is ignored so that the encoder and the thread are still released.
            outputStream?.close()
        } catch (_: Exception) {
        }
        outputStream = null

        try {
            Mp3Encoder.close()
        } catch (e: Exception) {
            LogUtils.e("Mp3Encoder", "lame close failed", e)
        }

        running = false
        encodedSamples = 0L
        encoderThread?.quitSafely()
        encoderThread = null
        handler = null
    }

    /**
     * The count is halved before conversion: 32000 at 16000 Hz gives 16000 × 1000 / 16000 = 1000
     * ms. A zero rate gives 0 instead of dividing by zero.
     */
    fun getDurationMs(): Int = if (sampleRate > 0) {
        ((encodedSamples / 2) * 1000 / sampleRate).toInt()
    } else {
        0
    }
}
