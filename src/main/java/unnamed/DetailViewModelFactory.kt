/*
 * ViewModelProvider factory that builds only SummaryViewModel, handing it the shared
 * TranscriptDetailViewModel and a SummaryApi, which is NoOpSummaryApi unless another is passed in.
 * Any other requested class throws IllegalArgumentException.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.garlelio.translate.ui.realtime.detail.NoOpSummaryApi
import com.garlelio.translate.ui.realtime.detail.SummaryViewModel
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailViewModel

/**
 * 详情页 ViewModel 工厂
 */
class DetailViewModelFactory(
    private val detailViewModel: TranscriptDetailViewModel,
    private val summaryApi: SummaryApi = NoOpSummaryApi
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches supertypes, so a request for ViewModel itself returns a
        // SummaryViewModel.
        if (modelClass.isAssignableFrom(SummaryViewModel::class.java)) {
            return SummaryViewModel(detailViewModel, summaryApi) as T
        }
        throw IllegalArgumentException("Unknown ViewModel: ${modelClass.name}")
    }
}
