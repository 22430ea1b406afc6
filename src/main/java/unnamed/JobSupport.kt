/*
 * The job state machine under AbstractCoroutine and TerminalNode (the first commit also calls it
 * ChildJob). kotlinx.coroutines keeps the overridable members of its own JobSupport internal, so
 * this one stands in for it, as a real kotlinx Job under Job.Key: it links itself to the parent
 * Job of its context, is cancelled with its parent and cancels its children, runs completion
 * handlers, waits for its children before it completes, and lets the parent or
 * handleJobException take a failure. The state sits in _state: EMPTY_NEW / EMPTY_ACTIVE, the
 * handler list (a SelectableItem, wrapped while new or finishing), then the final value or
 * CompletedExceptionally; JobNode.dispose unlinks a handler from that list. Transitions are
 * made under a lock.
 */
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.CompletionHandlerException
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonDisposableHandle
import kotlinx.coroutines.ParentJob
import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.selects.SelectClause0

open class JobSupport(active: Boolean) : ChildJob, ParentJob {

    final override val key: CoroutineContext.Key<*> get() = Job

    @Volatile
    @JvmField
    internal var _state: Any? = if (active) JobStates.EMPTY_ACTIVE else JobStates.EMPTY_NEW

    @Volatile
    private var parentHandle: ChildHandle? = null

    private val lock = Any()

    /** Completed when this job completes; gives join and onJoin. */
    private val joinSignal = kotlinx.coroutines.Job()

    /**
     * kotlinx's own handler nodes (a cancellable continuation suspended inside this job) read
     * their job as a kotlinx JobSupport, so they wait on this inner Job instead, which is
     * cancelled when this job starts cancelling and completed when it completes.
     */
    private val cancelSignal = kotlinx.coroutines.Job()

    /** Handler list wrapper while the job is new (not started). */
    private class Inactive(@JvmField val list: SelectableItem) : CameraState {
        override val isRunning: Boolean get() = false
        override fun getPreview(): SelectableItem = list
    }

    /** Cancelling (rootCause set) and/or completing (waiting for children) job. */
    private class Finishing(
        @JvmField val list: SelectableItem,
        @JvmField var rootCause: Throwable?,
        @JvmField var isCompleting: Boolean
    ) : CameraState {
        @JvmField val exceptions = ArrayList<Throwable>()
        @JvmField var proposed: Any? = null
        /** The final state is chosen; it is published once the failure is reported. */
        @JvmField var isFinal = false
        override val isRunning: Boolean get() = rootCause == null
        override fun getPreview(): SelectableItem = list
    }

    /** A completion handler from invokeOnCompletion. */
    private class HandlerNode(
        private val handler: (Throwable?) -> Unit,
        @JvmField val onCancelling: Boolean
    ) : JobNode() {
        @Volatile private var invoked = false
        override fun invoke(cause: Throwable?) {
            synchronized(this) {
                if (invoked) return
                invoked = true
            }
            handler(cause)
        }
    }

    // ---- state ----

    fun currentState(): Any? = _state

    val state: Any? get() = _state

    override val isActive: Boolean
        get() {
            val s = _state
            return s is CameraState && s.isRunning
        }

    final override val isCompleted: Boolean get() = _state !is CameraState

    final override val isCancelled: Boolean
        get() {
            val s = _state
            return s is CompletedExceptionally || (s is Finishing && s.rootCause != null)
        }

    final override val parent: Job? get() = parentHandle?.parent

    fun parentHandle(): ChildHandle? = parentHandle

    /** The handler list of an incomplete state, installing one into an empty state. */
    private fun listOf(s: CameraState): SelectableItem {
        s.getPreview()?.let { return it }
        val list = SelectableItem()
        _state = if (s.isRunning) list else Inactive(list)
        return list
    }

    private fun nodes(list: SelectableItem): List<JobNode> {
        val out = ArrayList<JobNode>()
        var cur = list.nextNode
        while (cur !== list) {
            if (cur is JobNode && !cur.isRemoved) out.add(cur)
            cur = cur.nextNode
        }
        return out
    }

    // ---- parent and start ----

    fun initParentJob(parent: Job?) {
        if (parent == null) {
            parentHandle = NonDisposableHandle
            return
        }
        parent.start()
        val handle = parent.attachChild(this)
        parentHandle = handle
        if (isCompleted) {
            handle.dispose()
            parentHandle = NonDisposableHandle
        }
    }

    fun attachToParent(parent: Job?) = initParentJob(parent)

    final override fun start(): Boolean {
        synchronized(lock) {
            when (val s = _state) {
                JobStates.EMPTY_NEW -> _state = JobStates.EMPTY_ACTIVE
                is Inactive -> _state = s.list
                else -> return false
            }
        }
        startCoroutine()
        return true
    }

    /** Runs once when a new (lazy) job starts. */
    open fun startCoroutine() {}

    // ---- handlers ----

    final override fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle =
        invokeOnCompletion(false, true, handler)

    final override fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: (Throwable?) -> Unit
    ): DisposableHandle {
        if (onCancelling && handler is LockFreeLinkedListNode && handler !is JobNode) {
            return cancelSignal.invokeOnCompletion(onCancelling = true, invokeImmediately = invokeImmediately, handler = handler)
        }
        val node = HandlerNode(handler, onCancelling)
        node.job = this
        val cause: Throwable?
        synchronized(lock) {
            val s = _state
            if (s is CameraState) {
                val rootCause = (s as? Finishing)?.rootCause
                if (!onCancelling || rootCause == null) {
                    listOf(s).addLast(node)
                    return node
                }
                cause = rootCause
            } else {
                cause = (s as? CompletedExceptionally)?.cause
            }
        }
        if (invokeImmediately) handler(cause)
        return NonDisposableHandle
    }

    // ---- children ----

    final override val children: Sequence<Job>
        get() {
            val s = _state as? CameraState ?: return emptySequence()
            val list = s.getPreview() ?: return emptySequence()
            return nodes(list).filterIsInstance<JobHandleNode>().map { it.childJob }.asSequence()
        }

    final override fun attachChild(child: ChildJob): ChildHandle {
        val node = JobHandleNode(child)
        node.job = this
        var cancelWith: Throwable? = null
        var attached = true
        synchronized(lock) {
            val s = _state
            if (s !is CameraState) {
                cancelWith = (s as? CompletedExceptionally)?.cause
                attached = false
            } else {
                listOf(s).addLast(node)
                if (s is Finishing && s.rootCause != null) cancelWith = s.rootCause
            }
        }
        if (!attached) {
            // a completed job takes no children: the child is cancelled at once
            node.invoke(cancelWith)
            return NonDisposableHandle
        }
        // completion of this job waits for the child
        child.invokeOnCompletion { onChildCompleted() }
        if (cancelWith != null) node.invoke(cancelWith)
        return node
    }

    private fun hasActiveChildren(list: SelectableItem): Boolean =
        nodes(list).any { it is JobHandleNode && !it.childJob.isCompleted }

    private fun onChildCompleted() {
        var finalState: Any? = null
        var done = false
        var list: SelectableItem? = null
        synchronized(lock) {
            val s = _state
            if (s is Finishing && s.isCompleting && !s.isFinal && !hasActiveChildren(s.list)) {
                list = s.list
                finalState = finalizeLocked(s)
                done = true
            }
        }
        if (done) {
            completeStateFinalization(finalState, list)
            afterCompletion(finalState)
        }
    }

    // ---- cancellation ----

    final override fun cancel(cause: CancellationException?) {
        cancelImpl(cause ?: JobCancellationException(cancellationExceptionMessage()))
    }

    @Deprecated("Binary compatibility", level = DeprecationLevel.HIDDEN)
    final override fun cancel(cause: Throwable?): Boolean {
        cancelImpl(cause ?: JobCancellationException(cancellationExceptionMessage()))
        return true
    }

    final override fun parentCancelled(parentJob: ParentJob) {
        cancelImpl(parentJob.getChildJobCancellationCause())
    }

    /** A child failed with [cause]: true when this job takes care of it. */
    open fun childCancelled(cause: Throwable): Boolean {
        if (cause is CancellationException) return true
        return cancelImpl(cause) && isLeaf()
    }

    /** Starts cancelling with [cause]; false once the job is already complete. */
    fun cancelImpl(cause: Throwable): Boolean {
        val list: SelectableItem
        synchronized(lock) {
            val s = _state
            if (s !is CameraState) return false
            if (s is Finishing) {
                if (s.rootCause != null) {
                    if (cause !== s.rootCause && cause !is CancellationException) s.exceptions.add(cause)
                    return true
                }
                s.rootCause = cause
                list = s.list
            } else {
                list = listOf(s)
                _state = Finishing(list, cause, false)
            }
        }
        notifyCancelling(list, cause)
        if (isEnd()) {
            makeCompleting(CompletedExceptionally(cause))
        }
        return true
    }

    private fun notifyCancelling(list: SelectableItem, cause: Throwable) {
        cancelSignal.cancel(cause.toCancellationException("${nameString()} is cancelling"))
        notifyHandlers(nodes(list).filter { it is JobHandleNode || (it is HandlerNode && it.onCancelling) }, cause)
        cancelParent(cause)
    }

    private fun cancelParent(cause: Throwable): Boolean {
        if (isScopedCoroutine) return true
        val isCancellation = cause is CancellationException
        val parent = parentHandle
        if (parent == null || parent === NonDisposableHandle) return isCancellation
        return parent.childCancelled(cause) || isCancellation
    }

    final override fun getCancellationException(): CancellationException {
        return when (val s = _state) {
            is Finishing -> s.rootCause?.toCancellationException("${nameString()} is cancelling")
                ?: throw IllegalStateException("Job is still new or active: $this")
            is CameraState -> throw IllegalStateException("Job is still new or active: $this")
            is CompletedExceptionally -> s.cause.toCancellationException(null)
            else -> JobCancellationException("${nameString()} has completed normally")
        }
    }

    final override fun getChildJobCancellationCause(): CancellationException {
        val s = _state
        val rootCause = when (s) {
            is Finishing -> s.rootCause
            is CompletedExceptionally -> s.cause
            else -> null
        }
        return rootCause as? CancellationException
            ?: JobCancellationException("Parent job is ${stateString(s)}").also { if (rootCause != null) it.initCause(rootCause) }
    }

    private fun Throwable.toCancellationException(message: String?): CancellationException =
        this as? CancellationException
            ?: JobCancellationException(message ?: cancellationExceptionMessage()).also { it.initCause(this) }

    // ---- completion ----

    /**
     * Completes with [proposedUpdate] (a value or CompletedExceptionally). Returns the final state,
     * or COMPLETING_WAITING_CHILDREN when children must finish first; afterCompletion then gets
     * the final state.
     */
    fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        return makeCompleting(proposedUpdate)
            ?: throw IllegalStateException("Job $this is already complete or completing, but is being completed with $proposedUpdate")
    }

    private fun makeCompleting(proposedUpdate: Any?): Any? {
        val finishing: Finishing
        var newCause: Throwable? = null
        synchronized(lock) {
            val s = _state
            if (s !is CameraState) return null
            if (s is Finishing && s.isCompleting) return null
            finishing = s as? Finishing ?: Finishing(listOf(s), null, true).also { _state = it }
            finishing.isCompleting = true
            finishing.proposed = proposedUpdate
            val ex = (proposedUpdate as? CompletedExceptionally)?.cause
            if (ex != null) {
                if (finishing.rootCause == null) {
                    finishing.rootCause = ex
                    newCause = ex
                } else if (ex !== finishing.rootCause) {
                    finishing.exceptions.add(ex)
                }
            }
        }
        newCause?.let { notifyCancelling(finishing.list, it) }
        val finalState: Any?
        synchronized(lock) {
            if (_state !== finishing || finishing.isFinal) return COMPLETING_WAITING_CHILDREN // finished by the last child
            if (hasActiveChildren(finishing.list)) return COMPLETING_WAITING_CHILDREN
            finalState = finalizeLocked(finishing)
        }
        completeStateFinalization(finalState, finishing.list)
        return finalState
    }

    private fun finalizeLocked(finishing: Finishing): Any? {
        val proposed = finishing.proposed
        val proposedException = (proposed as? CompletedExceptionally)?.cause
        val all = listOfNotNull(finishing.rootCause) + finishing.exceptions
        val finalException = all.firstOrNull { it !is CancellationException } ?: all.firstOrNull()
        val finalState = when {
            finalException == null -> proposed
            finalException === proposedException -> proposed
            else -> CompletedExceptionally(finalException)
        }
        finishing.isFinal = true
        return finalState
    }

    private fun completeStateFinalization(finalState: Any?, list: SelectableItem?) {
        val cause = (finalState as? CompletedExceptionally)?.cause
        if (cause != null) {
            val handled = cancelParent(cause) || handleJobException(cause)
            if (handled) (finalState as CompletedExceptionally).makeHandled()
        }
        // Published after the report, as in kotlinx: a job seen complete (isCompleted, join) has reported its failure.
        synchronized(lock) { _state = finalState }
        parentHandle?.let {
            it.dispose()
            parentHandle = NonDisposableHandle
        }
        onCompletionInternal(finalState)
        try {
            if (list != null) notifyHandlers(nodes(list).filter { it !is JobHandleNode }, cause)
        } finally {
            cancelSignal.complete()
            joinSignal.complete()
        }
    }

    private fun notifyHandlers(nodes: List<JobNode>, cause: Throwable?) {
        var failure: Throwable? = null
        for (node in nodes) {
            try {
                node.invoke(cause)
            } catch (e: Throwable) {
                failure?.addSuppressed(e) ?: run {
                    failure = CompletionHandlerException("Exception in completion handler $node for $this", e)
                }
            }
        }
        failure?.let { handleOnCompletionException(it as CompletionHandlerException) }
    }

    final override suspend fun join() {
        if (isCompleted) return
        start()
        joinSignal.join()
    }

    final override val onJoin: SelectClause0 get() = joinSignal.onJoin

    // ---- hooks for subclasses ----

    open val isScopedCoroutine: Boolean get() = false

    /** Whether a failure of a child is handled by this job (kotlinx's handlesException). */
    open fun isLeaf(): Boolean = true

    /** Whether cancelling completes the job at once (kotlinx's onCancelComplete). */
    open fun isEnd(): Boolean = false

    open fun handleJobException(cause: Throwable): Boolean = false

    open fun handleOnCompletionException(exception: CompletionHandlerException) {
        throw exception
    }

    open fun onCompletionInternal(state: Any?) {}

    open fun afterCompletion(state: Any?) {}

    open fun cancellationExceptionMessage(): String = "Job was cancelled"

    open fun nameString(): String = javaClass.simpleName

    private fun stateString(s: Any?): String = when (s) {
        is Finishing -> if (s.rootCause != null) "Cancelling" else "Completing"
        is CameraState -> if (s.isRunning) "Active" else "New"
        is CompletedExceptionally -> "Cancelled"
        else -> "Completed"
    }

    override fun toString(): String = "${nameString()}{${stateString(_state)}}@${Debug.hexHash(this)}"

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<JobSupport, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(JobSupport::class.java, Any::class.java, "_state")
    }
}
