/*
 * The logger okio keeps private for its JVM warnings (named "okio.Okio"), which
 * SocketTimeoutHandler writes to when closing a timed-out socket fails.
 */
package unnamed

import java.util.logging.Logger

internal object Logs {
    @JvmField
    val logger: Logger = Logger.getLogger("okio.Okio")
}
