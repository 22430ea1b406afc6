/*
 * Shows the realtime record history in a list fed by HistoryViewModel.records. The adapter gets
 * three callback objects built from this activity. A companion flag lets a reload be requested;
 * onResume performs it once and then clears the flag. While the screen is in the foreground, the
 * adapter's pollTask is posted to the adapter's handler, and onPause removes it again.
 */
package com.garlelio.translate.ui.realtime.home

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.R
import com.garlelio.translate.data.beans.TransPointResult.TransPointItem
import com.garlelio.translate.database.entity.DBRealtime
import unnamed.HistoryScrollListener
import unnamed.PlaybackHelper
import unnamed.RealtimeListAdapter
import unnamed.ResultListBinding

class HistoryActivity : BaseActivity() {

    override val statusBarColor: Int get() = R.color.white

    companion object {
        /**
         * This flag is static, so it outlives any single activity instance. When it is true,
         * onResume calls refresh and then resets it to false.
         */
        var shouldRefresh = false
    }
    val viewModel: HistoryViewModel by viewModels()
    lateinit var recordAdapter: RealtimeListAdapter
    lateinit var layoutManager: LinearLayoutManager

    private lateinit var binding: ResultListBinding

    private val itemHelper = PlaybackHelper()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ResultListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle("历史记录")

        // 初始化适配器
        recordAdapter = RealtimeListAdapter( true, OpenRecordDetailCallback(this), ShowRecordMenuCallback(this), StartTranscriptCheckCallback(this) )

        // 初始化RecyclerView
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.apply {
            layoutManager = this@HistoryActivity.layoutManager
            adapter = recordAdapter
            addOnScrollListener( HistoryScrollListener(this@HistoryActivity) )
        }
        viewModel.records.observe(this, IndexedObserver(this, 10))

    }


    override fun onResume() {
        super.onResume();
        if(shouldRefresh){
            viewModel.refresh()
            shouldRefresh = false
        }
        // 启动定时任务
        recordAdapter.handler.apply {
            // Removing the task before posting it keeps repeated onResume calls from queuing
            // pollTask twice.
            removeCallbacks(recordAdapter.pollTask)
            post(recordAdapter.pollTask)
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops any pending pollTask so nothing queued by onResume runs while the activity is
        // paused.
        recordAdapter.handler. removeCallbacks(recordAdapter.pollTask)
    }
}

/**
 * Observes a list published by a record screen's view model and hands it to that screen's
 * adapter; the index picks the screen: 10 the history list (HistoryActivity), 11 the minutes-usage
 * list (TranslationPointActivity), which also sets its footer from the list and the last page.
 */
class IndexedObserver(private val owner: Any, private val index: Int) : Observer<List<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: List<Any>) {
        if (index == 10) {
            val activity = owner as HistoryActivity
            activity.recordAdapter.submitRecords(value as List<DBRealtime>, activity.viewModel.hasMore) {}
        } else {
            val activity = owner as TranslationPointActivity
            activity.adapter.items = value as List<TransPointItem>
            activity.adapter.showHeader = value.isEmpty()
            activity.adapter.showFooter = !activity.viewModel.lastPage
            activity.adapter.notifyDataSetChanged()
        }
    }
}
