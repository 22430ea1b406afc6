/*
 * Generic interface over FunctionModifiers<UnitMarker> adding no members.
 */
package unnamed

interface ValueSource<V> : FunctionModifiers<UnitMarker>
