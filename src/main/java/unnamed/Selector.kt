/*
 * Abstract selector whose subclasses give continuation fragments and a match test, both using an
 * ObjectPool.
 */
package unnamed

import kotlin.coroutines.Continuation

internal abstract class Selector<F>  {

    abstract fun fragments(pool: ObjectPool<*>): Array<Continuation<Unit>?>

    abstract fun matches(pool: ObjectPool<*>): Boolean
}
