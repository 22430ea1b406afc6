/*
 * A flow that forwards collection straight to its upstream while carrying a FlowContext and the
 * FlowMarker tag.
 */
package unnamed

import kotlin.coroutines.CoroutineContext as FlowContext
import kotlinx.coroutines.flow.FlowCollector

public class FlowWrapper<T>(
    @JvmField public val upstream: TypedFlow<T>,
    @JvmField public val context: FlowContext
) : TypedFlow<T>, FlowMarker {

    public override suspend fun collect(collector: FlowCollector<T>) =
        upstream.collect(collector)
}
