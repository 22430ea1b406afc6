/*
 * Job that is notified when a FocusTarget child receives focus.
 */
package unnamed

interface FocusListener : Job {
    fun onFocus(child: FocusTarget)
}
