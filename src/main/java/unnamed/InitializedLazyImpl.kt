/*
 * A Lazy whose value is supplied at construction, so it always reports itself as initialized.
 */
package unnamed

import java.io.Serializable

internal class InitializedLazyImpl<T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean {
        return true
    }

    override fun toString(): String {
        return value.toString()
    }
}
