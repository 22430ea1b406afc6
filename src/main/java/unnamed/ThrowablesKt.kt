/*
 * Adds exception as suppressed via PlatformImpl, ignoring the case where it is the receiver
 * itself.
 */
package unnamed

fun Throwable.addSuppressedException(exception: Throwable) {
    if (this !== exception) {
        PlatformImpl.addSuppressed(this, exception)
    }
}
