/*
 * Presents a MapBuilder's entries as a mutable set view. Lookups, removal, clearing and iteration
 * all delegate to the backing map, so changes show in both directions. Adding entries always
 * throws UnsupportedOperationException.
 */
package unnamed

internal class EntrySetView<K, V>(private val backing: MapBuilder<K, V>) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
    override val size: Int
        get() = backing.size

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = backing.containsEntry(element)
    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean = backing.removeEntry(element)

    override fun clear() { backing.clear() }
    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = backing.containsAllEntries(elements)
    override fun isEmpty(): Boolean = backing.isEmpty()
    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = backing.entriesIterator()

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        // The mutability check runs first, so a read-only backing map is reported even when the
        // inherited bulk operation, for example with an empty argument, would change nothing.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
