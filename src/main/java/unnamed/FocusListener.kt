/*
 * Job that is notified when a ParentJob child receives focus.
 */
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.ParentJob

interface FocusListener : Job {
    fun onFocus(child: ParentJob)
}
