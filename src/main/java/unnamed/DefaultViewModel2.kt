/*
 * Extends BaseConfig and adds a private TypeWrapper created with each instance.
 */
package unnamed

class DefaultViewModel2 : BaseConfig() {
    private val typeWrapper = TypeWrapper()

}
