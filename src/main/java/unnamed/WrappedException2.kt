package unnamed

/**
 * Unchecked exception that passes its message and optional cause straight to RuntimeException.
 */
class WrappedException2(message: String?, cause: Throwable?) : RuntimeException(message, cause)
