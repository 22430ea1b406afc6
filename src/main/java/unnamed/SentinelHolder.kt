/*
 * Holds three shared marker values, each a BracketedString with a fixed label.
 */
package unnamed

object SentinelHolder {
    /**
     * JvmField exposes each marker to Java as a plain static field.
     */
    @JvmField
    val NULL = BracketedString("NULL")
    @JvmField
    val UNINITIALIZED = BracketedString("UNINITIALIZED")
    @JvmField
    val DONE = BracketedString("DONE")
}
