/*
 * Continuation base that fixes its coroutine context at construction and resolves its intercepted
 * form lazily. intercepted() asks the context's ContinuationInterceptor once and caches the
 * result, and releaseIntercepted() hands that result back and marks the slot released.
 */
package unnamed

/**
 * Continuation base that keeps its context and caches its intercepted continuation.
 */
public abstract class ContinuationImpl(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?
) : BaseContinuationImpl(completion) {
    public constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    public override val context: CoroutineContext
        get() = _context!!

    @Transient
    private var intercepted: Continuation<Any?>? = null

    public fun intercepted(): Continuation<Any?> {
        var intercepted = this.intercepted
        if (intercepted == null) {
            intercepted = context[ContinuationInterceptor]?.interceptContinuation(this) ?: this
            this.intercepted = intercepted
        }
        return intercepted
    }

    public override fun releaseIntercepted() {
        val intercepted = this.intercepted
        // Only a continuation that an interceptor actually wrapped is released; when none was
        // created, or the cached value is this object itself, nothing is handed back.
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        // mark as released
        this.intercepted = CompletedContinuation
    }
}
