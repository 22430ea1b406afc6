/*
 * Tests HistoryActivity against TestBackend's server and database. A pending transcription row is
 * polled until the server finishes it and only then opens the detail screen, and a finished row is
 * renamed and then deleted through its menu. transcriptionTask uploads a WAV-sized body to the
 * server's OSS path and starts an async transcription for that URL, which gives the task id stored
 * on the pending row. open waits for the view model's list and idles the main looper; row forces a
 * measure and layout, so getChildAt returns a bound view.
 */
package com.garlelio.translate.ui.realtime.home

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.io
import com.garlelio.translate.TestBackend.server
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ApiClient
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The saved sessions list, its polling of unfinished transcriptions, rename and delete. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {

    @After
    fun closeDatabase() {
        TestBackend.closeDatabase()
    }

    /** Uploads a second of audio to the stand-in's OSS and starts its transcription; the task id. */
    private fun transcriptionTask(): String {
        // The same URL is both the upload target and the file_url given to the transcription
        // request.
        val url = server.baseUrl() + "oss/uploads/audios/a.wav"
        (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"; doOutput = true
            // The 44 bytes cover a WAV header and 32000 zero bytes follow, one second at 16 kHz
            // with 2 bytes a sample.
            outputStream.use { it.write(ByteArray(44 + 32000)) }
            // check throws IllegalStateException unless the upload answers 200.
            check(responseCode == 200); disconnect()
        }
        // The API call suspends, so runBlocking is used; id!! fails the test if the server returns
        // no task id.
        return runBlocking { ApiClient.getApiService().startAsyncTranslation(mapOf("file_url" to url)) }.id!!
    }

    private fun open(): HistoryActivity {
        val context = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(HistoryActivity::class.java, Intent(context, HistoryActivity::class.java)).setup().get()
        waitFor("the list") { screen.viewModel.recordList.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * measure(0, 0) passes unspecified specs, and the 1000 by 4000 layout gives room to create
     * every row.
     */
    private fun row(screen: HistoryActivity, i: Int): View =
        screen.findViewById<RecyclerView>(R.id.recycler_view).also { it.measure(0, 0); it.layout(0, 0, 1000, 4000) }.getChildAt(i)

    @Before
    fun session() = TestBackend.reset()

    @Test
    fun listsSessionsPollsTheUnfinishedOneAndOpensAFinishedOne() {
        val taskId = transcriptionTask()
        // Status 0 with a taskId marks the unfinished row; its createTime of 1000 is older than
        // the other row's 2000, and the asserts expect it second.
        val pending = io { database.realtimeDao().insert(DBRealtime(name = "访谈", createTime = 1000, taskId = taskId, status = 0)) }
        io { database.realtimeDao().insert(DBRealtime(name = "周会", createTime = 2000, status = 1, originalText = "大家好")) }
        val screen = open()
        assertEquals("周会", row(screen, 0).findViewById<TextView>(R.id.title).text.toString())
        // While unfinished, the row shows a waiting message in place of text.
        assertEquals("正在转写中，请等待转写完成", row(screen, 1).findViewById<TextView>(R.id.content).text.toString())

        row(screen, 1).performClick()
        // Clicking an unfinished row starts nothing.
        assertNull(shadowOf(screen).nextStartedActivity)
        // Each of the three rounds advances the main looper clock by 10 s so the polling timer
        // fires, lets the background request run, then idles so its result reaches the screen.
        for (i in 0 until 3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            waitFor("a transcript check") { true }
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Passes once the pending row, looked up by its id, reaches status 1.
        waitFor("the finished transcription") { io { database.realtimeDao().findByType(10) }.first { it.id == pending }.status == 1 }
        row(screen, 1).performClick()
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(TranscriptDetailActivity::class.java.name, detail.component!!.className)
    }

    @Test
    fun renamesAndDeletesASessionFromItsMenu() {
        io { database.realtimeDao().insert(DBRealtime(name = "周会", createTime = 2000, status = 1, originalText = "大家好")) }
        val screen = open()
        // The more button opens a menu dialog; change_source_lan opens the rename dialog from it.
        row(screen, 0).findViewById<View>(R.id.more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.change_source_lan).performClick()
        val rename = ShadowDialog.getLatestDialog()
        // The surrounding spaces are trimmed, since the database is expected to hold just 月会.
        rename.findViewById<EditText>(R.id.et_name).setText("  月会 ")
        rename.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor("the rename") { io { database.realtimeDao().findByType(10) }.single().name == "月会" }
        assertEquals("月会", row(screen, 0).findViewById<TextView>(R.id.title).text.toString())

        row(screen, 0).findViewById<View>(R.id.more).performClick()
        // delete_task opens a confirmation dialog, and its ok button removes the row.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_task).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        waitFor("the delete") { io { database.realtimeDao().findByType(10) }.isEmpty() }
    }
}
