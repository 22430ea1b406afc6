/*
 * Starts loading the next history page when a downward scroll brings the end of HistoryActivity's
 * list into view.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.ui.realtime.home.HistoryActivity
import com.garlelio.translate.ui.realtime.home.LoadNextPageTask

class HistoryScrollListener(val activity: HistoryActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            // Check if we've reached the end of the list
            val lastPos = activity.layoutManager.findLastVisibleItemPosition()
            val totalItemCount = activity.layoutManager.itemCount

            // Fires when two rows or fewer remain, so with 20 items it fires once position 18 is
            // visible. The loadingMoreState check, where null counts as idle, and hasMore stop it
            // while a load runs or when no pages remain.
            if (lastPos >= totalItemCount-2) {
                activity.viewModel.apply {
                    if (loadingMoreState.value != true && hasMore) {
                        CoroutineUtils.launch(
                            // ← 把 ViewModel 绑定进去
                            CoroutineUtils.scopeOf(this),
                            block = { LoadNextPageTask(this@apply).run() }
                        )
                    }
                }
            }
        }
    }
}
