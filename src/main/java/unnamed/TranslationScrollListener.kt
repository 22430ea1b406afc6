/*
 * Loads the next page of records when the list is scrolled near its end, using the activity's view
 * model to track the page number and loading state.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.ui.realtime.home.TranslationPointActivity

class TranslationScrollListener(val activity: TranslationPointActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 检查是否滚动到底部
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val totalItemCount: Int = layoutManager.itemCount
        val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
        // The last three rows count as the bottom: with 20 items, positions 17 and above qualify.
        // An empty layout gives -1, which passes only when itemCount is 2 or less.
        val isAtBottom = lastVisibleItemPosition >= totalItemCount - 3


        if (isAtBottom) {
            val viewModel = activity.viewModel;
            // isLoading and isLastPage stop repeated scroll callbacks from requesting more; page
            // is incremented before fetchRecords runs.
            if(!viewModel.lastPage && !viewModel.loading) {
                viewModel.page++
                viewModel.fetchRecords()
            }
        }
    }
}
