/*
 * Compares by natural order; reversing yields the descending singleton, not a wrapper.
 */
package unnamed

object AscendingOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = DescendingOrderComparator
}
