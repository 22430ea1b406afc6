/*
 * Holds two labelled marker values and puts a starting value into b, with null replaced by
 * NullValue.
 */
package unnamed

object PendingState {
    val NONE: BracketedString = BracketedString("NONE")
    val PENDING: BracketedString = BracketedString("PENDING")

    fun createStateFlow(initialValue: Any?): kotlinx.coroutines.flow.MutableStateFlow<Any> {
        return kotlinx.coroutines.flow.MutableStateFlow(initialValue ?: NullValue)
    }
}
