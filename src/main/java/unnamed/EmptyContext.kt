package unnamed

import kotlin.coroutines.CoroutineContext

import java.io.Serializable

/**
 * A coroutine context with no elements. Lookups find nothing, folding returns the initial value
 * unchanged, and adding another context yields that context unchanged. One shared instance is used
 * throughout.
 */
object EmptyContext : CoroutineContext, Serializable {
    private const val serialVersionUID: Long = 0

    /**
     * Deserialization returns the singleton, so a restored copy never becomes a second instance.
     */
    private fun readResolve(): Any = EmptyContext

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial
    /**
     * Combining with an empty context contributes nothing, so the argument is returned as is.
     */
    override fun plus(context: CoroutineContext): CoroutineContext = context
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this
    override fun hashCode(): Int = 0
    override fun toString(): String = "EmptyCoroutineContext"
}
