/*
 * Base type for factories built from a de_2 source (OkHttp's Call), with a DEFAULT instance that
 * overrides nothing.
 */
package unnamed

import okhttp3.Call as de_2

abstract class AbstractFactory {

    interface Factory {
        fun create(source: de_2): AbstractFactory
    }

    companion object {
        @JvmField
        val DEFAULT: AbstractFactory = object : AbstractFactory() {}
    }
}
