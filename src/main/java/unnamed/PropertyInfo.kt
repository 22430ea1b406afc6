/*
 * Reflective property callable that adds lateinit and const flags.
 */
package unnamed

interface PropertyInfo<V> : ReflectiveCallable<V> {
    interface Builder<V> : FunctionModifiers<V>

    val isLateinit: Boolean
    val isConst: Boolean
}
