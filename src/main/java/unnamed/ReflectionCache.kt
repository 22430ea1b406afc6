/*
 * Holds three optional reflected Method handles. cachedHolder stays null until something assigns
 * it, and emptyHolder stands for "no methods".
 */
package unnamed

import java.lang.reflect.Method

object ReflectionCache {

    var cachedHolder: MethodHolder? = null

    class MethodHolder(
        val primaryMethod: Method?,
        val secondaryMethod: Method?,
        val tertiaryMethod: Method?
    )

    val emptyHolder = MethodHolder(
        primaryMethod = null,
        secondaryMethod = null,
        tertiaryMethod = null
    )
}
