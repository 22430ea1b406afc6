/*
 * Adds no members, and carries GroupedMap's K and V types under its own name.
 */
package unnamed;

public interface PairMultimap<K, V> extends GroupedMap<K, V> {}
