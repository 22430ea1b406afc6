/*
 * Small helpers for sizing hash maps and for building one-entry read-only maps.
 */
package unnamed

import java.util.Collections

/**
 * Returns the capacity to hold [expectedSize] entries without resizing,
 * using the default load factor of hash tables (0.75).
 */
fun mapCapacity(expectedSize: Int): Int = when {
    // negative sizes are returned unchanged
    expectedSize < 0 -> expectedSize
    // Example: 2 gives 3.
    expectedSize < 3 -> expectedSize + 1
    // Example: 12 gives 12 / 0.75 + 1 = 17.
    expectedSize < 1073741824 -> ((expectedSize / 0.75F) + 1.0F).toInt()
    // any large value
    else -> Int.MAX_VALUE
}

/**
 * Returns a new read-only map with a single entry from the given [pair].
 */
fun <K, V> toSingletonMap(pair: Pair<K, V>): Map<K, V> = Collections.singletonMap(pair.first, pair.second)
