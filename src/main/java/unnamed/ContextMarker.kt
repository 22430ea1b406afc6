/*
 * Defines a dataless coroutine context element that is its own key, so that contexts can carry it
 * and look it up.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * A context element without data that serves as its own key.
 */
internal object ContextMarker : CoroutineContext.Element, CoroutineContext.Key<ContextMarker> {

    override val key: CoroutineContext.Key<*>
        get() = this

    /**
     * Folding visits only this single element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(initial, this)
}
