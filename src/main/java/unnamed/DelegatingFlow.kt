/*
 * value is read from the delegate on each access, never cached, and collect suspends for as long
 * as the delegate's collection does.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * 包装一个 [ValueFlow]，把取值和收集都转交给它。
 */
class DelegatingFlow<T>(delegate: ValueFlow<T>, val context: Job) : ValueFlow<T>, FlowMarker {
    val delegate: ValueFlow<T>

    override val value: T
        get() = delegate.value

    init {
        this.delegate = delegate
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        delegate.collect(collector)
    }
}
