/*
 * Declares a pool contract: a suspending allocate that yields an instance, and a recycle that
 * takes one back.
 */
package unnamed

internal interface Recyclable {
    suspend fun allocate(): Any?

    fun recycle(instance: Any?)
}
