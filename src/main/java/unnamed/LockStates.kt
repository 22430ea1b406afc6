/*
 * Holds shared lock-state markers as BracketedString constants, with LOCKED and UNLOCKED also
 * wrapped in LockStateWrapper instances.
 */
package unnamed

object LockStates {
    // Constructed but not stored.
    init {
        BracketedString("LOCK_FAIL")
    }

    @JvmField
    val UNLOCK_FAIL: BracketedString = BracketedString("UNLOCK_FAIL")

    // Constructed but not stored.
    init {
        BracketedString("SELECT_SUCCESS")
    }

    @JvmField
    val LOCKED: BracketedString = BracketedString("LOCKED")

    @JvmField
    val UNLOCKED: BracketedString = BracketedString("UNLOCKED")

    /**
     * Declared after LOCKED because object fields initialize in declaration order; moving it above
     * would wrap a null.
     */
    @JvmField
    val LOCKED_STATE: LockStateWrapper = LockStateWrapper(LOCKED)

    @JvmField
    val UNLOCKED_STATE: LockStateWrapper = LockStateWrapper(UNLOCKED)
}
