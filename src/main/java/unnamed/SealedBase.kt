/*
 * Sealed type with a private constructor that joins BaseController and Scheduler.
 */
package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher as BaseController

sealed class SealedBase private constructor(): BaseController(), Scheduler
