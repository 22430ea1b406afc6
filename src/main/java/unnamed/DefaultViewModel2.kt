/*
 * Extends BaseConfig and adds a private TypeWrapper created with each instance.
 */
package unnamed

import androidx.lifecycle.ViewModel as BaseConfig

class DefaultViewModel2 : BaseConfig() {
    private val typeWrapper = TypeWrapper<Any?>()

}
