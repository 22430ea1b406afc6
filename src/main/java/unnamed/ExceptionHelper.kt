/*
 * Adds suppressed exceptions through a Throwable.addSuppressed method found by reflection, and
 * supplies a FallbackRandom as the random source; subclasses may override both.
 */
package unnamed

import kotlin.random.Random

import java.lang.reflect.Method

open class ExceptionHelper {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // The safe call makes this a no-op when the reflective lookup found no matching method.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random = FallbackRandom()

    object SuppressedMethodHolder {

        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            // Matching on name and a single Throwable parameter selects the one-argument overload
            // only.
            addSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "addSuppressed" && it.parameterTypes.size == 1
                        && it.parameterTypes[0] == Throwable::class.java
            }
            // Looked up but not kept.
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
