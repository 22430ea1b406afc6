/*
 * Job that is notified when a FocusTarget child receives focus.
 */
@file:Suppress("DEPRECATION_ERROR")

package unnamed

import kotlinx.coroutines.ParentJob as FocusTarget

interface FocusListener : Job {
    fun onFocus(child: FocusTarget)
}
