/*
 * Marks a function type that takes seven typed parameters and returns R.
 */
package unnamed

interface SevenParamFunction<P1, P2, P3, P4, P5, P6, P7, R> : Function<R>
