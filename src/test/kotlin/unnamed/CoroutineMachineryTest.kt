package unnamed

import android.os.Looper
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The coroutine machinery of the first commit as the app runs it: the connection "heartbeat" job
 * of AudioTranscriptionController (an ExceptionReportingHandler in a SupervisorJob scope) is
 * cancelled, fails and is cancelled with its scope; the lazy CoroutineStarter; and the dispatchers
 * the screens launch on (AppDispatchers, IoDispatcher, MainDispatcherLoader).
 */
@RunWith(RobolectricTestRunner::class)
class CoroutineMachineryTest {

    private val reported = AtomicReference<Throwable?>()
    private val reports = AtomicInteger()
    private val handler = CoroutineExceptionHandler { _, e -> reports.incrementAndGet(); reported.set(e) }

    /** Starts [body] as the heartbeat job in [scope], as the service starts its connection job. */
    private fun heartbeat(scope: CoroutineScope, body: suspend CoroutineScope.() -> Unit): ExceptionReportingHandler {
        val job = ExceptionReportingHandler(scope.coroutineContext, true)
        body.startCoroutine(job, job)
        return job
    }

    @Test
    fun cancellingTheHeartbeatStopsItsSuspendedBodyAndLeavesTheScopeRunning() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + handler)
        val started = CountDownLatch(1)
        val stoppedWith = CompletableDeferred<Throwable>()
        val sibling = scope.launch { delay(60_000) }
        val job = heartbeat(scope) {
            try {
                started.countDown()
                delay(60_000)
            } catch (e: Throwable) {
                stoppedWith.complete(e)
                throw e
            }
        }
        assertTrue(started.await(5, TimeUnit.SECONDS))
        assertTrue(job.isActive)
        assertSame(job, job.context[Job])

        job.cancel()

        assertTrue(withTimeout(5_000) { stoppedWith.await() } is CancellationException)
        withTimeout(5_000) { job.join() }
        assertTrue(job.isCompleted)
        assertTrue(job.isCancelled)
        assertTrue(scope.coroutineContext[Job]!!.isActive)
        assertTrue(sibling.isActive)
        assertEquals(0, reports.get())
        scope.cancel()
    }

    @Test
    fun aFailingHeartbeatIsReportedOnceToTheContextHandlerAndTheSupervisorLivesOn() = runBlocking {
        val supervisor = SupervisorJob()
        val scope = CoroutineScope(supervisor + Dispatchers.Default + handler)
        val job = heartbeat(scope) {
            delay(10)
            throw IOException("socket closed")
        }
        withTimeout(5_000) { job.join() }
        assertTrue(job.isCancelled)
        assertEquals(1, reports.get())
        assertEquals("socket closed", reported.get()!!.message)
        assertTrue(supervisor.isActive)
    }

    @Test
    fun underAPlainJobTheFailureAlsoCancelsTheParentAndItsOtherCoroutines() = runBlocking {
        val parent = Job()
        val scope = CoroutineScope(parent + Dispatchers.Default + handler)
        val sibling = scope.launch { delay(60_000) }
        val job = heartbeat(scope) {
            delay(10)
            throw IOException("boom")
        }
        withTimeout(5_000) { parent.join() }
        assertTrue(job.isCancelled)
        assertTrue(parent.isCancelled)
        assertTrue(sibling.isCancelled)
        assertEquals(1, reports.get())
    }

    @Test
    fun cancellingTheScopeCancelsTheHeartbeat() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + handler)
        val started = CountDownLatch(1)
        val job = heartbeat(scope) {
            started.countDown()
            delay(60_000)
        }
        assertTrue(started.await(5, TimeUnit.SECONDS))
        scope.cancel()
        withTimeout(5_000) { job.join() }
        assertTrue(job.isCancelled)
        assertEquals(0, reports.get())
    }

    @Test
    fun theHeartbeatCompletesOnlyAfterTheCoroutinesItLaunched() = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + handler)
        val childGo = CompletableDeferred<Unit>()
        val childDone = AtomicReference(false)
        val job = heartbeat(scope) {
            launch {
                childGo.await()
                childDone.set(true)
            }
        }
        delay(100)
        assertFalse(job.isCompleted)
        childGo.complete(Unit)
        withTimeout(5_000) { job.join() }
        assertTrue(childDone.get())
        assertFalse(job.isCancelled)
        scope.cancel()
    }

    @Test
    fun aLazyStarterRunsItsBlockOnlyWhenStarted() = runBlocking {
        val ran = CompletableDeferred<Thread>()
        val starter = CoroutineStarter(Dispatchers.IO + handler) { ran.complete(Thread.currentThread()) }
        delay(50)
        assertFalse(ran.isCompleted)
        assertTrue(starter.start())
        assertTrue(withTimeout(5_000) { ran.await() }.name.startsWith("DefaultDispatcher-worker"))
        withTimeout(5_000) { starter.join() }
        assertFalse(starter.start())
    }

    @Test
    fun screensLaunchOnTheIoThreadsAndSwitchToThem() = runBlocking {
        val launchedOn = CompletableDeferred<Thread>()
        CoroutineUtils.launch(AppDispatchers.scope, IoDispatcher, { launchedOn.complete(Thread.currentThread()) })
        val ioThread = withTimeout(5_000) { launchedOn.await() }
        assertTrue(ioThread.name.startsWith("DefaultDispatcher-worker"))

        val caller = Thread.currentThread()
        val switched = withContext(IoDispatcher) { Thread.currentThread() }
        assertNotSame(caller, switched)
        assertTrue(switched.name.startsWith("DefaultDispatcher-worker"))
        assertSame(EmptyCoroutineContext, IoDispatcher.coroutineContext)

        val heavy = withContext(AppDispatchers.dispatcher) { Thread.currentThread() }
        assertTrue(heavy.name.startsWith("DefaultDispatcher-worker"))
    }

    @Test
    fun theMainDispatcherRunsWorkOnTheMainLooper() {
        val dispatcher = MainDispatcherLoader.dispatcher
        val ranOn = AtomicReference<Looper?>()
        dispatcher.dispatch(EmptyCoroutineContext, Runnable { ranOn.set(Looper.myLooper()) })
        assertNull(ranOn.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper(), ranOn.get())
    }
}
