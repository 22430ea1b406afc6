/*
 * Generic interface over FunctionModifiers<UnitMarker> adding no members.
 */
package unnamed

import kotlin.Unit as UnitMarker
import kotlin.reflect.KFunction as FunctionModifiers

interface ValueSource<V> : FunctionModifiers<UnitMarker>
