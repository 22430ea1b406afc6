/*
 * Scrolls a list to its last row, if it has any.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

object RecyclerViewUtils {
    @JvmStatic
    fun scrollToBottom(recyclerView: RecyclerView) {
        val count = recyclerView.adapter?.itemCount ?: 0
        if (count > 0) recyclerView.scrollToPosition(count - 1)
    }
}
