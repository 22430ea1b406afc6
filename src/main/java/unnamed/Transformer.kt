/*
 * Declares a one-argument function type that CastingKey uses as safeCast.
 */
package unnamed

/**
 * Transformer - Функция преобразования для использования в [CastingKey]
 */
interface Transformer<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
