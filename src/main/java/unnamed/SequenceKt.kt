/*
 * Copies a sequence into a new list, consuming it fully, and returns the list through
 * ListUtils.readOnly.
 */
package unnamed

fun <T> Sequence<T>.toList(): List<T> {
    val result = ArrayList<T>()
    for (item in this) {
        result.add(item)
    }
    return ListUtils.readOnly(result)
}
