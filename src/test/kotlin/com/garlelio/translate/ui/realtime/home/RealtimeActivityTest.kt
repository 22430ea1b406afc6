/*
 * Runs live sessions through RealtimeActivity, TranscriptActivity and the app's
 * AudioTranscriptionService using Robolectric's audio shadows. bindableService creates the
 * service, registers its binder for the service's component so the app's bind connects to this
 * instance, and paces the fake microphone to real time. startSession picks a mode tab, presses
 * start and builds the session screen once the home screen has started it. The tests cover
 * translated and spoken paragraphs with saving by name, transcription only over the ali channel,
 * the time-left display following the server's report, and a start that first needs a login and
 * then fails on an unknown channel.
 */
package com.garlelio.translate.ui.realtime.home

import android.Manifest
import android.content.ComponentName
import android.media.AudioTrack
import android.media.PlaybackParams
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.io
import com.garlelio.translate.TestBackend.logIn
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.realtime.AudioTranscriptionService
import com.garlelio.translate.ui.activity.BuyVipActivity
import com.garlelio.translate.ui.activity.LoginActivity
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity
import com.garlelio.translate.ui.realtime.transcript.TranscriptActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AudioServiceConnector
import java.time.Duration

/** Robolectric's audio track has no playback parameters until some are set; a device's track starts with them. */
@Implements(AudioTrack::class)
class SpeedKeepingAudioTrack : ShadowAudioTrack() {
    @Implementation
    override fun getPlaybackParams(): PlaybackParams = super.getPlaybackParams() ?: PlaybackParams()
}

/** A live interpreting session streams speech, shows it translated and spoken, and is saved by name. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeedKeepingAudioTrack::class])
class RealtimeActivityTest {
    /**
     * The controller of the service made by bindableService; it stays null in tests that never
     * call it, and the ?. in closeDatabase then skips the destroy.
     */
    private var running: ServiceController<AudioTranscriptionService>? = null

    @Before
    fun session() {
        // Resets TestBackend before each test.
        TestBackend.reset()
        // The app keeps one connector per process, made on the first test's application.
        AudioServiceConnector::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun closeDatabase() {
        // A session left running would keep posting its paragraphs to the next test's main looper.
        running?.destroy()
        // Puts the ASR channels back to tx and soniox, since two tests switch the second channel
        // to ali or unknown.
        TestBackend.server.asrChannels("tx", "soniox")
        TestBackend.closeDatabase()
    }

    /** The system binds the app's own transcription service: Robolectric is handed its binder. */
    private fun bindableService(): AudioTranscriptionService {
        val app = RuntimeEnvironment.getApplication()
        // create() runs only onCreate; the controller is kept in running so @After can destroy the
        // service.
        val service = Robolectric.buildService(AudioTranscriptionService::class.java).create().also { running = it }.get()
        // Any bindService call for this component now receives this instance's binder, so the test
        // reads the same transcripts the app produces.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, AudioTranscriptionService::class.java), service.onBind(null))
        // Granting RECORD_AUDIO keeps the session from stopping at a permission check.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // A device's microphone gives its 16 kHz 16-bit samples in real time; Robolectric's at once.
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    // 16 kHz with 2 bytes a sample is 32 bytes a millisecond, so a 3200-byte read
                    // sleeps 100 ms.
                    Thread.sleep(sizeInBytes / 32L)
                    // Every read reports a full buffer, whatever the array holds.
                    return sizeInBytes
                }
            }
        }
        return service
    }

    /** Starts a session on the home screen in the mode of [tab] and opens the session screen it hands on to. */
    private fun startSession(tab: (RealtimeActivity) -> View): TranscriptActivity {
        val home = Robolectric.buildActivity(RealtimeActivity::class.java).setup().get()
        tab(home).performClick()
        home.mBinding.btnStart.performClick()
        // The session connects asynchronously; peek leaves the started intent for the next line to
        // consume.
        waitFor("the session to connect") { shadowOf(home).peekNextStartedActivity() != null }
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(TranscriptActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(TranscriptActivity::class.java, opened).setup().get()
    }

    @Test
    fun interpretsSpeechLiveAndSavesTheSession() {
        // Each test logs in with its own phone number.
        logIn("13800138271")
        val service = bindableService()
        val screen = startSession { it.mBinding.tabTransOne }
        var spoken = 0
        // Adds up the bytes written to any AudioTrack, so a positive count shows that speech was
        // played.
        ShadowAudioTrack.addAudioDataListener { _, data, _ -> spoken += data.size }
        screen.findViewById<View>(R.id.mute_button).performClick()

        waitFor("a translated paragraph, spoken") { service.getTranscripts().any { !it.trans.isNullOrEmpty() } && spoken > 0 }
        val paragraph = service.getTranscripts().first { !it.trans.isNullOrEmpty() }
        // Joins the translated token texts, with null read as empty, and expects the result to
        // begin with the server's tagged reply.
        assertTrue(paragraph.trans!!.joinToString("") { it.text ?: "" }.startsWith("[zh] 语音"))

        screen.findViewById<View>(R.id.record_button).performClick()
        // The save button is enabled only once the session has stopped.
        waitFor("the session to stop") { screen.findViewById<View>(R.id.save_button).isEnabled }
        screen.findViewById<View>(R.id.save_button).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // A blank name is rejected with a toast and the dialog stays open.
        dialog.findViewById<EditText>(R.id.et_name).setText("  ")
        dialog.findViewById<TextView>(R.id.btn_confirm).performClick()
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.et_name).setText("周会")
        dialog.findViewById<TextView>(R.id.btn_confirm).performClick()
        // The activity finishes once the session is saved.
        waitFor("the saved session") { screen.isFinishing }

        // single() fails unless exactly one row of type 6 exists, the saved session.
        val record = io { database.realtimeDao().findByType(6) }.single()
        assertEquals("周会", record.name)
        assertEquals(1, record.status)
        // The original text itself serves as the failure message.
        assertTrue(record.originalText, record.originalText!!.isNotEmpty())
        assertEquals(TranscriptDetailActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun transcribesWithoutTranslationOverTheOtherChannel() {
        logIn("13800138272")
        TestBackend.server.asrChannels("tx", "ali")
        val service = bindableService()
        val screen = startSession { it.mBinding.tabTranscript }
        // In transcription mode the target-language panel is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.to_panel).visibility)
        waitFor("a transcribed paragraph") { service.getTranscripts().any { it.getOriginText().isNotEmpty() } }
        // Over this channel no paragraph carries a translation.
        assertTrue(service.getTranscripts().all { it.trans.isNullOrEmpty() })
    }

    @Test
    fun theTimeLeftFollowsTheServersReport() {
        logIn("13800138273")
        val service = bindableService()
        val screen = startSession { it.mBinding.tabTransOne }
        val left = screen.findViewById<TextView>(R.id.remaining_text)
        waitFor("the first tick") { left.text.isNotEmpty() }
        // The label starts at 5 minutes.
        assertEquals("5分钟", left.text.toString())
        // Five minutes of spoken translation billed by the next report, a new user's whole free time.
        service.controller.accumulatedSeconds = 300
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        waitFor("the report") { service.controller.freeSeconds == 0 }
        // One more second lets the label refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("1分钟", left.text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.remaining_layout).visibility)
        screen.findViewById<View>(R.id.purchase_button).performClick()
        assertEquals(BuyVipActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun startStopsAtLoginAndRecoversFromAFailedConnection() {
        val service = bindableService()
        val home = Robolectric.buildActivity(RealtimeActivity::class.java).setup().get()
        // Without a login, start opens LoginActivity and no transcripts are produced.
        home.mBinding.btnStart.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(service.getTranscripts().isEmpty())

        logIn("13800138274")
        // With an unknown second channel the start fails: the toast names the channel, the start
        // text reappears, the connector holds no service and no screen is opened.
        TestBackend.server.asrChannels("tx", "unknown")
        home.mBinding.btnStart.performClick()
        waitFor("the failed start") { home.mBinding.tvStart.visibility == View.VISIBLE && ShadowToast.getLatestToast() != null }
        assertEquals("不支持的 channel: unknown", ShadowToast.getTextOfLatestToast())
        assertNull(AudioServiceConnector.getInstance().transcriptionService)
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
