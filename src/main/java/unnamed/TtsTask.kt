/*
 * One text waiting to be spoken in a live session: the text, its language and the cache key
 * ("text|lan") that deduplicates it in the queue.
 */
package unnamed

data class TtsTask(val text: String, val lan: String, val key: String)
