/*
 * Base for property references that take isLateinit and isConst from the reflected property. Two
 * references compare equal by owner, name, signature and bound receiver. toString prints the
 * reflected property when one exists.
 */
package unnamed

import kotlin.jvm.internal.CallableReference

abstract class PropertyReference : CallableReference, PropertyInfo<Any?> {
    constructor() : super()

    constructor(receiver: Any?) : super(receiver)

    /**
     * Bit 1 of flags becomes the boolean passed to CallableReference: flags 3 gives true and 2
     * gives false.
     */
    constructor(receiver: Any?, owner: Class<*>?, name: String, signature: String, flags: Int) :
        super(receiver, owner, name, signature, (flags and 1) == 1)

    abstract val getter: PropertyInfo.Builder<Any?>

    public override fun getReflected(): PropertyInfo<Any?> {
        // The cast throws if the reflected object is not a PropertyInfo.
        return super.getReflected() as PropertyInfo<Any?>
    }

    override val isLateinit: Boolean
        get() = getReflected().isLateinit

    override val isConst: Boolean
        get() = getReflected().isConst

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other is PropertyReference) {
            return owner == other.owner && name == other.name && signature == other.signature && boundReceiver == other.boundReceiver
        }
        if (other is PropertyInfo<*>) {
            // Any other PropertyInfo is compared with this reference's computed reflected form.
            return other == compute()
        }
        return false
    }

    override fun hashCode(): Int {
        // boundReceiver is left out of the hash, which still keeps equal references hashing the
        // same.
        return ((owner.hashCode() * 31 + name.hashCode()) * 31 + signature.hashCode()
                )
    }

    override fun toString(): String {
        val reflected = compute()
        // When compute returns this reference itself, no reflected form is available.
        if (reflected !== this) {
            return reflected.toString()
        }
        return "property $name (Kotlin reflection is not available)"
    }
}
