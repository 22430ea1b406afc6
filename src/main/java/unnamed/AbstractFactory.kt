/*
 * Base type for factories built from a Call source (OkHttp's Call), with a DEFAULT instance that
 * overrides nothing.
 */
package unnamed

import okhttp3.Call

abstract class AbstractFactory {

    interface Factory {
        fun create(source: Call): AbstractFactory
    }

    companion object {
        @JvmField
        val DEFAULT: AbstractFactory = object : AbstractFactory() {}
    }
}
