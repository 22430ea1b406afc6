/*
 * A context element that holds no data and is looked up with context[CoroutineTag].
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

public class CoroutineTag : AbstractCoroutineContextElement(CoroutineTag) {
    public companion object Key : CoroutineContext.Key<CoroutineTag>
}
