/*
 * Declaration container that exposes its underlying Java class, which may be null.
 */
package unnamed

interface KotlinClassHolder : DeclarationContainer {
    val javaClass: Class<*>?
}
