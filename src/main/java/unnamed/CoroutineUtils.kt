/*
 * Static helpers over kotlinx.coroutines and the AndroidX lifecycle scopes: launch a block in a
 * scope with an optional extra context, switch context for a block, and get the lifecycle scope of
 * an owner or the viewModelScope of a ViewModel. Also holds two small okio-style checks used by
 * the byte stream classes (range check and the Android getsockname AssertionError test).
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineUtils {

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
     * The same launch with the context written first: [block] runs in [scope] on [context].
     */
    @JvmStatic
    fun launch(
        context: CoroutineContext,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int = 0
    ): Job = launch(scope, context, block, defaults)

    /**
     * Runs [block] on [context], suspending until it returns its result.
     */
    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    /**
     * The owner's lifecycle scope, cancelled when its lifecycle is destroyed.
     */
    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    /**
     * The view model's viewModelScope, cancelled when the view model is cleared; scopeFor,
     * scopeOf, scope and getViewModelScope return the same scope.
     */
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun getViewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun scopeFor(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun scope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /**
     * Throws ArrayIndexOutOfBoundsException unless offset and byteCount are non-negative and
     * describe a range inside size, e.g. size 10, offset 4, byteCount 7 throws.
     */
    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }

    /**
     * True for the AssertionError some Android versions throw from Socket calls when getsockname
     * fails: it has a cause and its message mentions "getsockname failed".
     */
    @JvmStatic
    fun isAndroidSocketError(e: AssertionError): Boolean =
        e.cause != null && e.message?.contains("getsockname failed") == true

    @JvmStatic
    fun shouldWrapAsIoException(e: AssertionError): Boolean = isAndroidSocketError(e)
}
