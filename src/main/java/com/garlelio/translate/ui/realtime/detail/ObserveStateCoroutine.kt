/*
 * Drives the summary screen from the view model's flows, with one coroutine per flow: it switches
 * between the empty and content views by generate state, shows the text and keeps it scrolled to
 * the end, toasts errors, asks for confirmation before a summary starts, and warns when time runs
 * out. repeatOnLifecycle cancels all five collectors when the view drops below STARTED and
 * relaunches them when it returns. observeState suspends until that view lifecycle is destroyed,
 * so it must be launched from a coroutine tied to the fragment.
 */
package com.garlelio.translate.ui.realtime.detail

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.garlelio.translate.ui.realtime.detail.SummaryViewModel.GenerateState
import kotlinx.coroutines.launch
import unnamed.SummaryLauncher
import unnamed.ToastUtil
import unnamed.TranscriptSummaryFragment

/**
 * Collects the summary view model's flows while the fragment's view is at least started.
 */
class ObserveStateCoroutine(private val fragment: TranscriptSummaryFragment) {

    suspend fun observeState(){
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // NONE shows only the empty layout, CREATING or CREATED shows only the scroll
                // view, and any other state hides both.
                fragment.summaryViewModel.generateStateFlow.collect { state ->
                    fragment.binding!!.container.visibility = if (state == GenerateState.NONE) View.VISIBLE else View.GONE
                    fragment.binding!!.scrollView.visibility = if (state == GenerateState.CREATING || state == GenerateState.CREATED) View.VISIBLE else View.GONE
                }
            }
            launch {
                fragment.summaryViewModel.contentFlow.collect { text ->
                    fragment.binding!!.textView.text = text
                    // Scrolling is skipped in state NONE, while the content scroll is hidden.
                    if (fragment.summaryViewModel.generateStateFlow.value != GenerateState.NONE) {
                        // post defers the scroll until the new text has been laid out, so
                        // fullScroll reaches the real bottom.
                        fragment.binding!!.scrollView.post {
                            fragment.binding!!.scrollView.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                }
            }
            launch {
                fragment.summaryViewModel.errorMessages.collect { message ->
                    Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            launch {
                fragment.summaryViewModel.confirmFlow.collect { event ->
                    val request = event.request
                    val content = event.content
                    val usedPoints = event.usedPoints

                    // Runs only from the positive button, so cancelling leaves the state and the
                    // content unchanged.
                    fun startGeneration() {
                        val viewModel = fragment.summaryViewModel
                        // Setting CREATING first makes the scroll view visible before the
                        // placeholder and the streamed text arrive.
                        viewModel.generateState.value = GenerateState.CREATING
                        viewModel.content.value = "AI生成中..."
                        val builder = StringBuilder()
                        // The callback appends the streamed summary text to the builder
                        viewModel.summaryApi.onSummaryComplete(request, SummaryLauncher(viewModel, builder, content))
                    }

                    AlertDialog.Builder(fragment.requireContext())
                        .setTitle("提示")
                        .setMessage("您本次生成总结需要消耗${usedPoints}分钟时长，是否确定开始生成？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定") { _, _ ->
                            startGeneration()
                        }
                        .create()
                        .show()
                }
            }
            launch {
                // Each emission counts as one insufficient-time event, and its value is ignored.
                fragment.summaryViewModel.pointsFlow.collect {
                    ToastUtil.show("时长不足，请先购买")
                }
            }
        }
    }
}
