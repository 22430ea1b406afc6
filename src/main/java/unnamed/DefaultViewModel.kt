/*
 * ViewModel with no fields that creates a TypeWrapper of Any at construction.
 */
package unnamed

import androidx.lifecycle.ViewModel

class DefaultViewModel : ViewModel() {

    init {
        TypeWrapper<Any>()
    }
}
