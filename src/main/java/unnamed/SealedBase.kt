/*
 * Sealed type with a private constructor that joins MainCoroutineDispatcher and Scheduler.
 */
package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher

sealed class SealedBase private constructor(): MainCoroutineDispatcher(), Scheduler
