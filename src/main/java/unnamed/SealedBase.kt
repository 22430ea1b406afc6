/*
 * Sealed type with a private constructor that joins BaseController and Scheduler.
 */
package unnamed

sealed class SealedBase private constructor(): BaseController(), Scheduler
