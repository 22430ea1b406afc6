/*
 * Wraps a Java Class as a KotlinClassHolder, so two wrappers of the same class compare equal and
 * hash the same.
 */
package unnamed

class ClassWrapper(private val jClass: Class<*>, moduleName: String) : KotlinClassHolder {
    override val javaClass: Class<*>
        get() = jClass

    override fun equals(other: Any?): Boolean {
        return other is ClassWrapper && jClass == other.jClass
    }

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
