/*
 * Closes a socket when an okio AsyncTimeout expires and reports the timeout as a
 * SocketTimeoutException.
 */
package unnamed

import okio.AsyncTimeout
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketTimeoutHandler(private val socket: Socket) : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        // Keeps the underlying failure, if any, as the cause.
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun timedOut() {
        try {
            // Closing the socket makes any read or write blocked on it fail.
            socket.close()
        } catch (e: Exception) {
            // Close failures are logged rather than thrown because timedOut runs on the
            // AsyncTimeout watchdog thread.
            Logs.logger.log(
                Level.WARNING,
                "Failed to close timed out socket $socket",
                e
            )
        } catch (e: AssertionError) {
            // Only AssertionErrors that CoroutineUtils.isAndroidSocketError accepts are logged;
            // all others are rethrown.
            if (CoroutineUtils.isAndroidSocketError(e)) {
                Logs.logger.log(
                    Level.WARNING,
                    "Failed to close timed out socket $socket",
                    e
                )
            } else {
                throw e
            }
        }
    }
}
