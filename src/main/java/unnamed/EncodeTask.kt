/*
 * Runs on Mp3Recorder's encoder thread when encoding starts: opens the output file, marks the
 * recorder as running and releases the caller's latch. A failure is stored in errorRef for the
 * caller to rethrow, and the latch is released either way.
 */
package unnamed

import java.io.FileOutputStream
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class EncodeTask(
    val recorder: Mp3Recorder,
    val filePath: String,
    val errorRef: Ref.ObjectRef<Exception>,
    val latch: CountDownLatch
) : Runnable {

    override fun run() {
        try {
            recorder.outputStream = FileOutputStream(filePath)
            recorder.running = true
        } catch (e: Exception) {
            errorRef.element = e
        } finally {
            latch.countDown()
        }
    }
}
