/*
 * A lock's state while nobody waits for it: the LOCKED or UNLOCKED marker it carries.
 */
package unnamed

class LockStateWrapper(@JvmField val locked: Any) {
    override fun toString(): String = "Empty[$locked]"
}
