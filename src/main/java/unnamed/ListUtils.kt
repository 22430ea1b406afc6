/*
 * List helpers: sort and sorted both return a new list ordered by the comparator and leave the
 * given list as it was; readOnly hands a freshly built list back as a read-only list, swapping an
 * empty or one-element list for the compact standard ones.
 */
package unnamed

object ListUtils {

    fun <T> sorted(comparator: Comparator<in T>, list: Iterable<T>): List<T> {
        return list.sortedWith(comparator)
    }

    /**
     * Same as sorted.
     */
    fun <T> sort(comparator: Comparator<in T>, list: Iterable<T>): List<T> {
        return sorted(comparator, list)
    }

    fun <T> readOnly(list: List<T>): List<T> {
        return when (list.size) {
            0 -> emptyList()
            1 -> listOf(list[0])
            else -> list
        }
    }
}
