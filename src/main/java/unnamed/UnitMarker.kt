/*
 * Singleton whose toString gives "kotlin.Unit", the same text that Kotlin's Unit prints.
 */
package unnamed

internal object UnitMarker {
    override fun toString(): String = "kotlin.Unit"
}
