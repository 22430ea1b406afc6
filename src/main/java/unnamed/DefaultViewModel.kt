/*
 * HaHolder with no fields that creates a TypeWrapper of Any at construction.
 */
package unnamed

import androidx.lifecycle.ViewModel as HaHolder

class DefaultViewModel : HaHolder() {

    init {
        TypeWrapper<Any>()
    }
}
