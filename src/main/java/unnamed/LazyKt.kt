/*
 * Builds a LazyImpl around the given Producer and returns it.
 */
package unnamed

fun <T> lazy(initializer: Producer<T>): LazyImpl<T> = LazyImpl(initializer)
