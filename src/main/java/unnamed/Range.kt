/*
 * Declares an optional integer minimum and maximum, either of which may be null.
 */
package unnamed

interface Range<T : Comparable<T>> {
    val min: Int?
    val max: Int?
}
