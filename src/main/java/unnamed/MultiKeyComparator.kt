/*
 * Compares two values by each selector in turn and returns the first non-zero compareValues
 * result. Equal keys fall through to the next selector, and an empty selector array gives 0.
 */
package unnamed

import kotlin.Function1
import kotlin.comparisons.compareValues

class MultiKeyComparator<T>(private val selectors: Array<Function1<T, Comparable<*>?>>) :
    Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        var result = 0
        for (selector in selectors) {
            val s1 = selector.invoke(o1)
            val s2 = selector.invoke(o2)
            result = compareValues(s1, s2)
            if (result != 0) {
                break
            }
        }
        return result
    }
}
