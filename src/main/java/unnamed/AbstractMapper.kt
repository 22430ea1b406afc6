/*
 * Base for mappers from any value to any value, and its toString shows the class name and identity
 * hash.
 */
package unnamed

abstract class AbstractMapper {
    abstract fun apply(input: Any?): Any?

    final override fun toString(): String {
        return this::class.java.simpleName + "@" + Debug.hexHash(this)
    }
}
