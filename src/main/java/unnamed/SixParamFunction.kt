/*
 * Marks a function type that takes six typed parameters and returns R.
 */
package unnamed

interface SixParamFunction<P1, P2, P3, P4, P5, P6, R> : Function<R>
