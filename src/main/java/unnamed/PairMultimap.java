/*
 * Adds no members, and carries GroupedMap's K and V types under its own name.
 */
package unnamed;

import com.google.common.collect.Multimap;

public interface PairMultimap<K, V> extends Multimap<K, V> {}
