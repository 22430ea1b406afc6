/*
 * Reflective property callable that adds lateinit and const flags.
 */
package unnamed

import kotlin.reflect.KCallable
import kotlin.reflect.KFunction

interface PropertyInfo<V> : KCallable<V> {
    interface Builder<V> : KFunction<V>

    val isLateinit: Boolean
    val isConst: Boolean
}
