/*
 * Immutable holder for an optional summary string, null by default.
 */
package unnamed

data class SummaryData(val summary: String? = null) {
    companion object
}
