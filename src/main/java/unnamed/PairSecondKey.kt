/*
 * Selector mapping an Int pair to its second element, returned as a Comparable key.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object PairSecondKey : Lambda<Comparable<*>>(1), Function1<Pair<Int, Int>, Comparable<*>> {
    override fun invoke(it: Pair<Int, Int>): Comparable<*> = it.second
}
