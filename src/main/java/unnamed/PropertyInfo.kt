/*
 * Reflective property callable that adds lateinit and const flags.
 */
package unnamed

import kotlin.reflect.KCallable as ReflectiveCallable
import kotlin.reflect.KFunction as FunctionModifiers

interface PropertyInfo<V> : ReflectiveCallable<V> {
    interface Builder<V> : FunctionModifiers<V>

    val isLateinit: Boolean
    val isConst: Boolean
}
