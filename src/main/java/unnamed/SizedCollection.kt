package unnamed

import java.util.AbstractCollection

/**
 * Base for mutable collections built on AbstractCollection, where each subclass must supply size.
 */
abstract class SizedCollection<E> : AbstractCollection<E>(), MutableCollection<E> {
    /**
     * Returns the size of this collection.
     */
    abstract override val size: Int
}
