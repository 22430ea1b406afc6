/*
 * Holds a SummaryViewModel and, on request, launches an ExecuteStreamErrorCoroutine on that view
 * model's scope with a fixed message.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.garlelio.translate.ui.realtime.detail.executeStreamError
import com.garlelio.translate.ui.realtime.detail.SummaryViewModel
import kotlinx.coroutines.launch

class SummaryLauncher(
    private val viewModel: SummaryViewModel,
    completedText: StringBuilder,
    resourceUrl: String
) : SummaryListener {

    /**
     * 启动协程，提示需要注入 SummaryApi 实现
     */
    override fun requestSummary() {
        // Each call starts a new coroutine, and the view model is passed to the block as well.
        viewModel.viewModelScope.launch { viewModel.executeStreamError("请注入 SummaryApi 实现") }
    }
}
