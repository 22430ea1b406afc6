/*
 * Extension helpers that grow or shrink lists in place, changing the receiver or target list
 * instead of returning new ones.
 */
package unnamed

import java.util.AbstractCollection

fun <T> Iterable<T>.addAllTo(list: ArrayList<T>) {
    // A Collection goes through a single addAll call; other iterables are copied item by item.
    if (this is Collection) {
        list.addAll(this)
        return
    }
    for (item in this) {
        list.add(item)
    }
}

/**
 * Returns true if anything was removed; resultIs chooses whether elements mapping to true or those
 * mapping to false are dropped.
 */
fun <T> AbstractCollection<T>.removeWhereResultIs(r: Transformer<in T, Boolean>, resultIs: Boolean): Boolean {
    var removed = false
    val iterator = iterator()
    while (iterator.hasNext()) {
        if (r(iterator.next()) == resultIs) {
            iterator.remove()
            removed = true
        }
    }
    return removed
}

fun <T> ArrayList<T>.removeAllMatching(matcher: (T) -> Boolean) {
    // Shifts kept items left, then trims the tail from the end, e.g. [a, B, c] with B matched
    // becomes [a, c] after one removeAt.
    var writeIndex = 0
    for (readIndex in indices) {
        val item = this[readIndex]
        if (!matcher(item)) {
            if (writeIndex != readIndex) {
                this[writeIndex] = item
            }
            writeIndex++
        }
    }
    if (writeIndex < size) {
        for (removeIndex in lastIndex downTo writeIndex) {
            removeAt(removeIndex)
        }
    }
}

fun <T> ArrayList<T>.removeFirstOrThrow(): T {
    if (isEmpty()) {
        throw NoSuchElementException("List is empty.")
    } else {
        return removeAt(0)
    }
}
