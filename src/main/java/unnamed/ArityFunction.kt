/*
 * Adds an argument count to a function type, so callers can read it without invoking the function.
 */
package unnamed

/**
 * A function that reports how many arguments it takes.
 */
public interface ArityFunction<out R> : Function<R> {
    val arity: Int
}
