/*
 * Supplies a NO_VALUE marker and shared flows that replay nothing, buffer one extra value and
 * suspend emitters when that slot is full.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object FlowFactory {
    val noValue = BracketedString("NO_VALUE")

    fun createChannelFlow(): MutableSharedFlow<Any> {
        return MutableSharedFlow(0, 1, BufferOverflow.SUSPEND)
    }
}
