/*
 * Told by SummaryApi.onSummaryComplete to produce the summary text of a confirmed request.
 */
package unnamed

interface SummaryListener {
    fun requestSummary()
}
