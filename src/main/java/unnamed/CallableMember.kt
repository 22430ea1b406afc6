/*
 * Reflective view of a callable: it can be invoked positionally or by map, and queried for
 * parameters, return type, modifiers and visibility.
 */
package unnamed

import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KType

interface CallableMember<R> : KAnnotatedElement {
    fun call(vararg args: Any?): R

    fun callBy(args: Map<Any, Any>): R

    fun getParameters(): List<Any?>

    fun getReturnType(): KType

    fun getTypeParameters(): List<Any?>

    fun getVisibility(): Visibility?

    fun isAbstract(): Boolean

    fun isFinal(): Boolean

    fun isOpen(): Boolean

    fun isSuspend(): Boolean
}
