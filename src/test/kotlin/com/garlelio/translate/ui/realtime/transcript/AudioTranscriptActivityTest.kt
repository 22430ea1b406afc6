/*
 * Follows an audio file from RealtimeActivity's transcription mode through AudioTranscriptActivity
 * to a finished transcript. The file is chosen through a faked GET_CONTENT result, saved as a
 * server transcription task, polled from the home screen's list until the server marks it
 * finished, and opened in TranscriptDetailActivity. Two shorter tests check that languages added
 * in the picker dialog reach the request parameters, and that saving with no file only shows a
 * toast.
 */
package com.garlelio.translate.ui.realtime.transcript

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.io
import com.garlelio.translate.TestBackend.logIn
import com.garlelio.translate.TestBackend.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity
import com.garlelio.translate.ui.realtime.home.RealtimeActivity
import java.time.Duration
import java.io.File
import unnamed.AudioTranslateViewModel

/** An audio file picked on the transcription screen is uploaded, its transcription task saved and followed to its text. */
@RunWith(RobolectricTestRunner::class)
class AudioTranscriptActivityTest {

    @Before
    fun session() = TestBackend.reset()

    @After
    fun closeDatabase() {
        TestBackend.closeDatabase()
    }

    @Test
    fun picksAnAudioFileUploadsItAndSavesTheTask() {
        logIn("13800138029")
        val app = RuntimeEnvironment.getApplication()
        // Opened from the live-session home in its transcription mode: no file yet, not translating.
        val homeScreen = Robolectric.buildActivity(RealtimeActivity::class.java).setup()
        // The controller is kept so the home screen can later be paused and resumed.
        val home = homeScreen.get()
        home.mBinding.tabTranscript.performClick()
        home.mBinding.btnAudioTranscript.performClick()
        val intent = shadowOf(home).nextStartedActivity
        // The default passed here is true, so false shows that the extra was set to false.
        assertEquals(false, intent.getBooleanExtra("translate", true))
        val screen = Robolectric.buildActivity(AudioTranscriptActivity::class.java, intent).setup().get()
        // ivExchange opens the file picker, started for a result.
        screen.binding.includePlayer.ivExchange.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The 44-byte header is followed by 64000 bytes, two seconds at 16 kHz with 2 bytes a
        // sample.
        val wav = File(app.cacheDir, "meeting.wav").apply { writeBytes(ByteArray(44 + 64000)) }
        // Delivers the picker's result as if the user had chosen the file.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(wav)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(wav.path, screen.viewModel.recordedFilePath.value)

        // Saving asks for confirmation, then uploads the file and creates the task.
        screen.binding.btnSave.performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ok).performClick()
        // The toast appears only after the upload and the task request finish.
        waitFor("the saved task") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "转写任务创建完成" }
        // The saved row is type 10, pending (status 0) and carries the server's task id.
        val record = io { database.realtimeDao().findByType(10) }.single()
        assertEquals(0, record.status)
        assertEquals(true, record.taskId!!.isNotEmpty())

        // Back on the live-session home, its list shows the task and polls it until the server has transcribed it.
        homeScreen.pause().resume()
        // Each check advances the main looper by 10 s so the home screen's poll fires, then reads
        // the row's status.
        waitFor("the transcription") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            io { database.realtimeDao().findByType(10) }.single().status == 1
        }
        // Measuring and laying out the list creates its rows before the first one is clicked.
        home.mBinding.rvRecords.apply { measure(0, 0); layout(0, 0, 1000, 4000) }.getChildAt(0).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(TranscriptDetailActivity::class.java.name, opened.component!!.className)
        val detail = Robolectric.buildActivity(TranscriptDetailActivity::class.java, opened).setup().get()
        waitFor("the transcript") { !detail.detailViewModel.isLoadingState.value }
        // The detail screen must hold exactly one paragraph, with the text the server returned for
        // this file.
        assertEquals(listOf("音频2秒"), detail.detailViewModel.paragraphs.value.map { it.getOriginText() })
    }

    @Test
    fun everyAddedLanguageGoesIntoTheRequest() {
        val app = RuntimeEnvironment.getApplication()
        // No login is needed to build the request parameters.
        val screen = Robolectric.buildActivity(AudioTranscriptActivity::class.java,
            Intent(app, AudioTranscriptActivity::class.java).putExtra("translate", false)).setup().get()
        // Adds the languages in rows 0 and 1 of the picker list, one dialog at a time.
        for (row in 0..1) {
            screen.binding.ivAddLanguage.performClick()
            TestBackend.row(ShadowDialog.getLatestDialog().findViewById(R.id.fast_scroller_recycler), row)
                .findViewById<android.view.View>(R.id.tv_alphabet).performClick()
        }
        assertEquals(2, screen.viewModel.languageHints.size)
        val params = AudioTranslateViewModel.buildRequestParams(screen.viewModel, "https://oss/meeting.wav")
        // The values whose keys begin with language_hints must match the hints in order; the key
        // type is nullable, hence !!.
        assertEquals(screen.viewModel.languageHints, params.filterKeys { it!!.startsWith("language_hints") }.values.toList())
    }

    @Test
    fun savingWithoutAFileAsksForOne() {
        logIn("13800138029")
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(AudioTranscriptActivity::class.java,
            Intent(app, AudioTranscriptActivity::class.java).putExtra("translate", false)).setup().get()
        // No file has been picked, so saving stops at a toast.
        screen.binding.btnSave.performClick()
        assertEquals("请先导入音频文件", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
