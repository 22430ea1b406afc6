/*
 * Builds keys whose topLevelKey always points at the root of the key chain, never at an
 * intermediate CastingKey.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Key of a [CoroutineContext.Element] of type [E].
 * When [baseKey] is itself a [CastingKey], its top-level key is reused.
 */
abstract class CastingKey<B : CoroutineContext.Element, E : B> constructor(
    baseKey: CoroutineContext.Key<B>,
    val safeCast: Transformer<CoroutineContext.Element, E?>
) : CoroutineContext.Key<E> {
    /**
     * For example, with C1 built on key K and C2 built on C1, C2.topLevelKey is K.
     */
    val topLevelKey: CoroutineContext.Key<*> =
        if (baseKey is CastingKey<*, *>) baseKey.topLevelKey else baseKey
}
