/*
 * Abstract set whose size property always delegates to subclass count().
 */
package unnamed

import java.util.AbstractSet

abstract class CountingSet<E> : AbstractSet<E>(), Set<E> {
    final override val size: Int
        get() = count()

    abstract fun count(): Int
}
