/*
 * Orders comparable values with nulls first: identical references, including two nulls, give 0,
 * and a lone null gives -1. compose wraps at least one key selector into a MultiKeyComparator.
 */
package unnamed

/** Compare two [Comparable] with support of nulls. */
@JvmName("nullableCompareTo")
@Suppress("UNCHECKED_CAST")
public fun <T : Comparable<*>> T?.compareTo(other: T?): Int {
    if (this === other) return 0
    if (this == null) return -1
    if (other == null) return 1
    return (this as Comparable<Any>).compareTo(other)
}

/** Builds a comparator from the given selectors. */
public fun <K, V : Comparable<V>> compose(vararg rs: (K) -> V?): MultiKeyComparator<K> {
    require(rs.isNotEmpty()) { "Failed requirement." }
    return MultiKeyComparator(rs as Array<(K) -> Comparable<*>?>)
}
