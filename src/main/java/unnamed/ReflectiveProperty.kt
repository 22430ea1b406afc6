/*
 * Extends MutablePropertyReference0 with three constructors that forward receiver, owner class,
 * name, signature and flags to it; the last two take them directly.
 */
package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer

open class ReflectiveProperty : MutablePropertyReference0 {
    /**
     * Takes the owner class from a ClassBasedDeclarationContainer, so any other container fails
     * the cast. It passes flag 1 when the container is not a KClass and 0 when it is.
     */
    constructor(container: KDeclarationContainer, name: String, signature: String) : super(
        CallableReference.NO_RECEIVER,
        (container as ClassBasedDeclarationContainer).jClass,
        name,
        signature,
        if (container !is KClass<*>) 1 else 0
    )

    constructor(
        receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int
    ) : super(receiver, owner, name, signature, flags)

    /**
     * Passes NO_RECEIVER, so this form always builds an unbound reference.
     */
    constructor(owner: Class<*>, name: String, signature: String, flags: Int) : super(
        CallableReference.NO_RECEIVER, owner, name, signature, flags
    )

    override fun get(): Any? {
        getter
        throw NullPointerException()
    }

    override fun set(value: Any?) {
        setter
        throw NullPointerException()
    }
}
