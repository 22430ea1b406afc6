/*
 * Concrete subclass of HaHolder that adds no members of its own.
 */
package unnamed

class DefaultBase : HaHolder() {


}
