/*
 * Compares by reversed natural order; reversing it gives AscendingOrderComparator back.
 */
package unnamed

object DescendingOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = AscendingOrderComparator
}
