/*
 * Shows the summary page of a transcript detail screen. The binding exists only between
 * onCreateView and onDestroyView, and the view model is taken by casting the host, so the fragment
 * must live in TranscriptDetailActivity. Once the view exists, the button is wired to a shared
 * click handler, and each state from the summary view model is fed back into its own onState.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.garlelio.translate.ui.realtime.detail.ObserveStateCoroutine
import com.garlelio.translate.ui.realtime.detail.SummaryViewModel
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TranscriptSummaryFragment : Fragment() {

    var binding: ActivityLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val summary get() = binding!!

    val summaryViewModel: SummaryViewModel get() = (requireActivity() as TranscriptDetailActivity).summaryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        summary.button.setOnClickListener(ViewClickDispatcher(this, 18))
        viewLifecycleOwner.lifecycleScope.launch {
            // The scope is tied to the view lifecycle, so collection stops at onDestroyView;
            // collectLatest cancels an unfinished onState when a newer state arrives.
            ObserveStateCoroutine(this@TranscriptSummaryFragment).observeState()
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
