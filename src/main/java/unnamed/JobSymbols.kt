/*
 * Markers and flags of the job machinery: the answer of makeCompletingOnce while children still
 * run, and whether coroutine debug mode is on (the kotlinx.coroutines.debug property: "on" or
 * empty turns it on, "auto" or unset follows the JVM's assertion status).
 */
package unnamed

@JvmField
val COMPLETING_WAITING_CHILDREN = BracketedString("COMPLETING_WAITING_CHILDREN")

val DEBUG: Boolean = when (System.getProperty("kotlinx.coroutines.debug")) {
    null, "auto" -> JobSupport::class.java.desiredAssertionStatus()
    "on", "" -> true
    else -> false
}
