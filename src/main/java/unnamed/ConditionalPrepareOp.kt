/*
 * Yields null while the parent job's state is still the exact expected object, and CONDITION_FALSE
 * otherwise.
 */
package unnamed

import kotlinx.coroutines.internal.a

internal class ConditionalPrepareOp(
    queue: a,
    private val parent: JobSupport,
    private val expectedState: Any?
) : a.a_2(queue) {
    override fun c(affected: Any): LockState? =
        if (parent.state === expectedState) null else ConditionConstants.CONDITION_FALSE
}
