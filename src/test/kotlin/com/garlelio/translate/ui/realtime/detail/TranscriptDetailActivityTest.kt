/*
 * Opens a saved live session the way a user reaches it, from HistoryActivity, and checks
 * TranscriptDetailActivity's name, paragraphs, tabs, rotation, text sharing and summary button.
 * openSaved writes a JSON transcript of n paragraphs to the app's files directory and inserts a
 * DBRealtime row whose dataUrl points at that file. It then waits for the history list, starts the
 * detail screen either by clicking the first row or through TranscriptDetailActivity.start with
 * the summary flag, and builds the detail screen from the intent the history screen started. The
 * controller is kept in screen so that a test can recreate the activity.
 */
package com.garlelio.translate.ui.realtime.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.io
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.ui.realtime.home.HistoryActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.TextMode
import unnamed.TranscriptSummaryFragment
import java.io.File

/** A saved session opened from the history list: its text, tabs and an AI summary. */
@RunWith(RobolectricTestRunner::class)
class TranscriptDetailActivityTest {

    @After
    fun closeDatabase() {
        TestBackend.closeDatabase()
    }

    /**
     * Assigned by every openSaved call; the rotation test recreates the activity through this
     * controller.
     */
    private lateinit var screen: ActivityController<TranscriptDetailActivity>

    /** A saved session of [n] paragraphs as the transcript screen writes them, opened from the history list. */
    private fun openSaved(n: Int, summary: Boolean = false): TranscriptDetailActivity {
        val context = RuntimeEnvironment.getApplication()
        val json = File(context.filesDir, "t.json")
        // Paragraph i spans i*1000 to i*1000+900 ms and has one original token and one translated
        // token. For i = 3 it spans 3000 to 3900 and holds 第3段原文内容, which the first test finds in
        // the built transcript text.
        json.writeText((0 until n).joinToString(",", "[", "]") { i ->
            """{"speaker":"1","start":${i * 1000},"end":${i * 1000 + 900},"tokens":[{"text":"第${i}段原文内容","start_ms":${i * 1000},"end_ms":${i * 1000 + 900}}],""" +
                """"trans":[{"text":"paragraph $i","start_ms":${i * 1000},"end_ms":${i * 1000 + 900}}],"from":"zh","to":"en","is_final":true}"""
        })
        // The row is written finished (status 1), with its duration set to n, and dataUrl links it
        // to the JSON file written above.
        io { database.realtimeDao().insert(DBRealtime(name = "周会", createTime = 2000, status = 1, duration = n.toLong()).apply { dataUrl = json.path }) }
        val history = Robolectric.buildActivity(HistoryActivity::class.java, Intent(context, HistoryActivity::class.java)).setup().get()
        // The history list loads asynchronously; idling the main looper afterwards lets the
        // adapter bind its rows before one is clicked.
        waitFor("the list") { history.viewModel.recordList.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        // Every caller opens it with the summary off; the summary tests open it as start() allows.
        if (summary) TranscriptDetailActivity.start(history, history.viewModel.recordList[0], true)
        else history.findViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1000, 4000) }.getChildAt(0).performClick()
        // Both branches end with the history screen starting the detail activity, and its intent
        // is consumed here.
        val intent = shadowOf(history).nextStartedActivity
        screen = Robolectric.buildActivity(TranscriptDetailActivity::class.java, intent).setup().visible()
        val detail = screen.get()
        // The loading flag turns false once the transcript file has been read; the idle that
        // follows renders the result.
        waitFor("the transcript") { !detail.detailViewModel.isLoadingState.value }
        shadowOf(Looper.getMainLooper()).idle()
        return detail
    }

    @Before
    fun session() = TestBackend.reset()

    @Test
    fun showsTheSavedSessionWithItsTextAndTabs() {
        val detail = openSaved(12)
        assertEquals("周会", detail.findViewById<TextView>(R.id.content_text_view).text.toString())
        assertEquals(12, detail.detailViewModel.paragraphsState.value.size)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.loading_layout).visibility)
        // Without the summary flag the screen has three tabs; the summary tests click child 3 of
        // tabsContainer, which relies on a fourth tab.
        assertEquals(listOf(TextMode.ORIGIN, TextMode.TRANSLATE, TextMode.COMPARE), detail.detailViewModel.tabsState.value)
        assertEquals(3, detail.binding.tabsContainer.childCount)
        assertTrue(detail.detailViewModel.buildTranscriptText().contains("第3段原文内容"))
        // Clicking the second tab should move the ViewPager to page 1 once the posted work has
        // run.
        detail.binding.tabsContainer.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, detail.binding.viewPager.currentItem)
    }

    @Test
    fun aRotatedScreenKeepsTheSession() {
        openSaved(3)
        // recreate() destroys and rebuilds the activity as a configuration change does, and the
        // checks below expect the same name and all three paragraphs.
        val rotated = screen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("周会", rotated.findViewById<TextView>(R.id.content_text_view).text.toString())
        assertEquals(3, rotated.detailViewModel.paragraphsState.value.size)
    }

    @Test
    fun shareTextSendsTheTranscriptAsATxt() {
        val detail = openSaved(3)
        // summary_tab opens a dialog whose share_text entry exports the transcript.
        detail.findViewById<View>(R.id.summary_tab).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.share_text).performClick()
        waitFor("the share") { shadowOf(detail).peekNextStartedActivity() != null }
        // The started intent is a chooser, and the ACTION_SEND intent sits inside it under
        // EXTRA_INTENT.
        val send = shadowOf(detail).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val txt = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared file is named after the session.
        assertTrue(txt.path!!.endsWith("/周会.txt"))
        // The shared file must hold exactly the text that buildTranscriptText produces.
        assertEquals(detail.detailViewModel.buildTranscriptText(), detail.contentResolver.openInputStream(txt)!!.reader().readText())
    }

    @Test
    fun summarisesALongEnoughTranscript() {
        // Twelve paragraphs pass the length check, so the button sends a request, and its toast
        // arrives only after the server replies, hence the wait.
        val detail = openSaved(12, summary = true)
        detail.binding.tabsContainer.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        summaryButton(detail).performClick()
        waitFor("the summary request") { ShadowToast.getLatestToast() != null }
        assertEquals("时长不足，请先购买", ShadowToast.getTextOfLatestToast())
    }

    /**
     * first throws if no TranscriptSummaryFragment is attached, which fails the test before any
     * click.
     */
    private fun summaryButton(detail: TranscriptDetailActivity): View =
        detail.supportFragmentManager.fragments.first { it is TranscriptSummaryFragment }.view!!.findViewById(R.id.button)

    @Test
    fun tooLittleTextIsNotSummarised() {
        // Two paragraphs are rejected locally, so an idle is enough before the toast is read.
        val detail = openSaved(2, summary = true)
        detail.binding.tabsContainer.getChildAt(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        summaryButton(detail).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("内容太少，无法生成", ShadowToast.getTextOfLatestToast())
    }
}
