/*
 * Debug text helpers: the identity hash of an object in hex, as used in job and handler names.
 */
package unnamed

object Debug {
    @JvmStatic
    fun hexHash(value: Any?): String = Integer.toHexString(System.identityHashCode(value))
}

/** The identity hash of this object in hex. */
val Any.hexAddress: String get() = Debug.hexHash(this)

/** The identity hash of this object in hex. */
fun Any.hexAddress(): String = Debug.hexHash(this)
