/*
 * Shows one kind of transcript content in a RecyclerView, chosen by the "type" argument: 0
 * paragraphs, 1 effects, 2 polished. It shares the host TranscriptDetailActivity's
 * detailViewModel, whose paragraphs, speaker names and highlight reach the list through
 * ObserveDataCoroutine while the view is started. Scroll gestures toggle the shared autoScrollPaused flag through a delayed job.
 * Create instances with newInstance so the type argument is set.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.ui.realtime.detail.FormatTimeFunction
import com.garlelio.translate.ui.realtime.detail.ObserveDataCoroutine
import com.garlelio.translate.ui.realtime.detail.ParagraphAdapter
import com.garlelio.translate.ui.realtime.detail.SeekToFunction
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TranscriptFragment : Fragment() {

    val detailViewModel
        get() = (requireActivity() as TranscriptDetailActivity).detailViewModel

    /**
     * Falls back to 0, which means paragraphs, when there are no arguments or no "type" key.
     */
    val type: Int
        get() = arguments?.getInt("type", 0) ?: 0
    /**
     * Holds a value only between onCreateView and onDestroyView; the !! uses depend on being
     * called inside that window.
     */
    var binding: TranscriptBinding? = null
    lateinit var adapter: ParagraphAdapter
    lateinit var layoutManager: LinearLayoutManager

    /** 拖动时取消待执行的滚动停止任务，停止滚动后重新启动该任务 */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                // A drag sets autoScrollPaused to true and cancels any pending idle job, so the
                // flag cannot flip during a drag.
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    detailViewModel.autoScrollPaused = true
                    detailViewModel.scrollIdleJob?.cancel(null)
                }

                // Each idle state replaces the previous job. autoScrollPaused turns false only
                // after 5000 ms pass with no new drag. For example, idle at t=0 and a drag at t=3
                // s cancel the job, so the flag stays true.
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val viewModel = detailViewModel
                    viewModel.scrollIdleJob?.cancel(null)
                    // The job runs in viewModelScope, so it can still finish after this fragment's
                    // view is gone.
                    viewModel.scrollIdleJob = viewModel.viewModelScope.launch {
                        delay(5000)
                        viewModel.autoScrollPaused = false
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(type: Int): TranscriptFragment {
            val fragment = TranscriptFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TranscriptBinding.inflate(
            inflater,
            container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        // The listener is removed before binding is cleared, because removing it needs the
        // RecyclerView.
        super.onDestroyView()
        // 解除监听
        binding!!.recyclerView.removeOnScrollListener(scrollListener)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = ParagraphAdapter(
            type,
            SpeakerFormatter(detailViewModel),
            FormatTimeFunction(this),
            SeekToFunction(this)
        )

        layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.setHasFixedSize(false)
        // With no item animator, replacing the transcript data does not trigger change animations.
        binding!!.recyclerView.itemAnimator = null

        // 注册滚动监听
        binding!!.recyclerView.addOnScrollListener(scrollListener)

        // The collector is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            ObserveDataCoroutine()
        }
    }
}

/**
 * Adapts the detail view model's resolveSpeaker into the (String?) -> String that ParagraphAdapter
 * uses for each row's speaker label.
 */
class SpeakerFormatter(private val viewModel: TranscriptDetailViewModel) : (String?) -> String {
    override fun invoke(p1: String?): String = viewModel.resolveSpeaker(p1)
}
