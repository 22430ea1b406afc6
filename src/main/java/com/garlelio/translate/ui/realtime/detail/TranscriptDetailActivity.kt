/*
 * Shows one saved realtime transcript record with audio playback controls and summary and
 * transcript tabs. start() parks the record and a newly built repository in static fields, then
 * launches the Activity with only a summary flag in the Intent. onCreate takes both out, keeping
 * them for a re-creation such as a rotation, builds the detail view model from them, and then
 * builds the summary view model on top of the detail one. Every button routes to one listener
 * class, chosen by an index, and a coroutine on lifecycleScope observes view model state. onPause
 * pauses playback when the player is ready.
 */
package com.garlelio.translate.ui.realtime.detail

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.ui.base.BaseActivity
import com.garlelio.translate.ui.realtime.detail.data.SampleTranscriptDetailRepository
import kotlinx.coroutines.launch
import unnamed.ActivityTranscriptDetailBinding
import unnamed.DetailViewModelFactory
import unnamed.DetailViewModelFactory2
import unnamed.DurationFormatter
import unnamed.RealtimeRepository2
import unnamed.TranscriptDetailClickListener
import unnamed.TranscriptSeekListener2
import java.util.Date

class TranscriptDetailActivity : BaseActivity() {
    lateinit var binding: ActivityTranscriptDetailBinding
    lateinit var detailViewModel: TranscriptDetailViewModel
    lateinit var summaryViewModel: SummaryViewModel
    lateinit var injectedSummaryApi: NoOpSummaryApi
    var hasSummary:Boolean = false
    var isSeeking:Boolean = false
    var isReady: Boolean = false

    companion object {
        // Handed over from start() to onCreate() and kept until the next start().
        @Volatile
        private var pendingRecord: DBRealtime? = null

        @Volatile
        private var pendingRepository: RealtimeRepository2? = null

        /** Call from the previous screen instead of starting this Activity directly. */
        fun start(
            context: BaseActivity,
            record: DBRealtime,
            enableSummary: Boolean,
        ) {
            // The record goes through a static field, not Intent extras, so it never has to be
            // parcelled; a second start() before onCreate overwrites the first.
            pendingRecord = record
            // Each launch gets its own repository, built from two new save coroutines.
            pendingRepository = SampleTranscriptDetailRepository(
                ::saveRecordDeferred,
                ::saveRecordImmediate
            )

            val intent = Intent(context, TranscriptDetailActivity::class.java)
            // Only this boolean travels in the Intent.
            intent.putExtra("extra_enable_summary", enableSummary)
            context.startActivity(intent)
        }
    }

    override val statusBarColor: Int get() = R.color.white

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTranscriptDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Throws when start() was never called in this process.
        val record = pendingRecord
            ?: throw IllegalStateException(
                "Call TranscriptDetailActivity.start() with DBRealtime",
            )
        val repository = pendingRepository
            ?: throw IllegalStateException(
                "Call TranscriptDetailActivity.start() with repository",
            )
        injectedSummaryApi =  NoOpSummaryApi
        // When the extra is absent, the summary feature is on by default.
        val enableSummary = intent.getBooleanExtra("extra_enable_summary", true)
        val factory = DetailViewModelFactory2(application, record, repository,enableSummary)
        detailViewModel = ViewModelProvider(this, factory)
            .get(TranscriptDetailViewModel::class.java)
        // The summary factory takes the detail view model, so the detail view model must be
        // created first.
        val summaryFactory = DetailViewModelFactory(detailViewModel, injectedSummaryApi)
        summaryViewModel = ViewModelProvider(this, summaryFactory)
            .get(SummaryViewModel::class.java)

        // The index selects the action in TranscriptDetailClickListener, numbered in this order: 0
        // summary tab through 6 cancel.
        binding.summaryTab.setOnClickListener(TranscriptDetailClickListener(this, 0))
        binding.transcriptTab.setOnClickListener(TranscriptDetailClickListener(this, 1))
        binding.rewind10sBtn.setOnClickListener(TranscriptDetailClickListener(this, 2))
        binding.playPauseBtn.setOnClickListener(TranscriptDetailClickListener(this, 3))
        binding.forward10sBtn.setOnClickListener(TranscriptDetailClickListener(this, 4))
        binding.saveBtn.setOnClickListener(TranscriptDetailClickListener(this, 5))
        binding.cancelBtn.setOnClickListener(TranscriptDetailClickListener(this, 6))
        binding.seekBar.setOnSeekBarChangeListener(TranscriptSeekListener2(this))

        // The observer runs as the coroutine body and is cancelled with lifecycleScope when the
        // Activity is destroyed.
        lifecycleScope.launch { ViewModelObserver(this@TranscriptDetailActivity).observeViewModel() }
        binding.durationText.text = DurationFormatter.formatDuration(record.duration)
        // createTime is read as epoch milliseconds by Date.
        binding.createTimeText.text = TimeUtils.date2String(Date(record.createTime))
    }
    override fun onPause() {
        super.onPause()
        // Readiness is checked before the player is touched.
        if (detailViewModel.isPlayerReady.value) {
            detailViewModel.player.apply {
                if (isPlaying) {
                    pause()
                }
            }
        }

    }
}
