/*
 * The value built by lazy(Producer): the initializer runs once, on first access, under a lock
 * (other threads wait for it and get the same value); a failing initializer runs again on the
 * next access. It is a kotlin Lazy, so "by" works on it.
 */
package unnamed

import java.io.Serializable

class LazyImpl<out T>(initializer: Producer<T>) : Lazy<T>, Serializable {
    private var initializer: Producer<T>? = initializer

    @Volatile
    private var _value: Any? = Uninitialized

    private val lock = this

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            val v1 = _value
            if (v1 !== Uninitialized) return v1 as T
            return synchronized(lock) {
                val v2 = _value
                if (v2 !== Uninitialized) {
                    v2 as T
                } else {
                    val typed = initializer!!.invoke()
                    _value = typed
                    initializer = null
                    typed
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== Uninitialized

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private object Uninitialized
}
