/*
 * Base type for factories built from a de_2 source, with a DEFAULT instance that overrides
 * nothing.
 */
package unnamed

abstract class AbstractFactory {

    interface Factory {
        fun create(source: de_2): AbstractFactory
    }

    companion object {
        @JvmField
        val DEFAULT: AbstractFactory = object : AbstractFactory() {}
    }
}
