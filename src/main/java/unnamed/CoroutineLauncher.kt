/*
 * Static launch helpers over kotlinx.coroutines: start a block in a scope with an optional extra
 * context, and get the viewModelScope of a ViewModel. Also tells whether an AssertionError is the
 * Android getsockname failure that stream reads rethrow as an IOException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {

    /**
     * Launches [block] in [scope], adding [context] (for example a dispatcher) when given.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context ?: EmptyCoroutineContext, block = block)

    /**
     * Same as the three-argument form; [defaults] is the flag word of a defaulted call, where bit
     * 1 means that no context was given, so [context] is then ignored.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job = launch(scope, if (defaults and 1 != 0) null else context, block)

    /**
     * The view model's viewModelScope; scope returns the same.
     */
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun scope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /**
     * True when the error has a cause and its message mentions "getsockname failed".
     */
    @JvmStatic
    fun shouldWrapAsIoException(e: AssertionError): Boolean =
        e.cause != null && e.message?.contains("getsockname failed") == true
}
