/*
 * Abstract selector whose subclasses give continuation fragments and a match test, both using an
 * ObjectPool.
 */
package unnamed

abstract class Selector<F>  {

    abstract fun fragments(pool: ObjectPool): Array<Continuation<*>?>

    abstract fun matches(pool: ObjectPool): Boolean
}
