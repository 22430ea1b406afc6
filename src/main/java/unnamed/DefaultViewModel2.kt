/*
 * Extends ViewModel and adds a private TypeWrapper created with each instance.
 */
package unnamed

import androidx.lifecycle.ViewModel

class DefaultViewModel2 : ViewModel() {
    private val typeWrapper = TypeWrapper<Any?>()

}
