/*
 * Something that declares callables (a class or a file facade); KotlinClassHolder and function
 * references use it as the owner type.
 */
package unnamed

interface DeclarationContainer
