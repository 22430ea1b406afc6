/*
 * Abstract base adding nothing to CancelHandler; subclasses inherit its behavior.
 */
package unnamed

abstract class BaseComponent : CancelHandler() {


}
