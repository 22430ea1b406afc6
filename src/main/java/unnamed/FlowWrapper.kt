/*
 * A flow that forwards collection straight to its upstream while carrying a CoroutineContext and the
 * FlowMarker tag.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

public class FlowWrapper<T>(
    @JvmField public val upstream: TypedFlow<T>,
    @JvmField public val context: CoroutineContext
) : TypedFlow<T>, FlowMarker {

    public override suspend fun collect(collector: FlowCollector<T>) =
        upstream.collect(collector)
}
