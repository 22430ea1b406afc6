/*
 * Builds FunctionReference objects with no bound receiver from a declaring container. It can also
 * be built from an explicit class with caller-given flags, optionally with a bound receiver.
 */
package unnamed

import unnamed.DeclarationContainer as FunctionOwner

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionReference

/** FunctionReference 的子类，可按声明容器或按类构造。 */
open class FunctionReferenceAdapter : FunctionReference {
    /**
     * The owner must be a KotlinClassHolder or the cast throws, and its javaClass becomes the
     * owner class. The flags value is 0 for a TypedSource owner and 1 otherwise.
     */
    constructor(
        arity: Int,
        owner: FunctionOwner,
        name: String,
        signature: String
    ) : super(
        arity, CallableReference.NO_RECEIVER,
        (owner as KotlinClassHolder).javaClass, name, signature, if (owner is TypedSource<*>) 0 else 1
    )

    constructor(
        arity: Int,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(arity, CallableReference.NO_RECEIVER, owner, name, signature, flags)

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(arity, receiver, owner, name, signature, flags)
}
