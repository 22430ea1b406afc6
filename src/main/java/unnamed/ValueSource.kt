/*
 * Generic interface over KFunction<Unit> adding no members.
 */
package unnamed

import kotlin.Unit
import kotlin.reflect.KFunction

interface ValueSource<V> : KFunction<Unit>
