/*
 * A context element that holds no data and is looked up with context[CoroutineTag].
 */
package unnamed

public class CoroutineTag : AbstractCoroutineContextElement(CoroutineTag) {
    public companion object Key : CoroutineContext.Key<CoroutineTag>
}
