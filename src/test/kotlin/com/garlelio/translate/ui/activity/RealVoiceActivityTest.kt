package com.garlelio.translate.ui.activity

import android.view.View
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Live voice translation streams speech to the socket, shows each sentence with its translation. */
@RunWith(RobolectricTestRunner::class)
class RealVoiceActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    @After
    fun tearDown() = TestBackend.closeDatabase()

    @Test
    fun liveSpeechIsRecognisedSentenceBySentenceAndTranslated() {
        val screen = Robolectric.buildActivity(RealVoiceActivity::class.java).setup().get()
        // The microphone is granted on the built screen before the start button is pressed.
        VoiceScreens.grantMicrophone(screen)
        assertEquals("中文", screen.findViewById<TextView>(R.id.tv_source_lang).text.toString())
        assertEquals("英语", screen.findViewById<TextView>(R.id.tv_target_lang).text.toString())
        // The login happens after setup. `refreshNoTime` is called before the start click, so the
        // screen acts on the session it now has.
        TestBackend.logIn("13800000011")
        screen.refreshNoTime()
        screen.findViewById<View>(R.id.btn_start_realvoice).performClick()
        TestBackend.waitFor("the session to start") { screen.inMotion }
        // This wait gets a larger limit of 20, because sentences arrive over the streaming
        // session.
        TestBackend.waitFor("a translated sentence", 20) {
            screen.mResultListAdapter.results.any { it.isEnd && !it.transText.isNullOrEmpty() }
        }
        val sentence = screen.mResultListAdapter.results.first { it.isEnd && !it.transText.isNullOrEmpty() }
        println("live: ${sentence.ocrText} -> ${sentence.transText}")
        // The assertion message prints the recognised text if it does not start as expected.
        assertTrue(sentence.ocrText, sentence.ocrText.startsWith("语音"))
        assertEquals("[en] " + sentence.ocrText, sentence.transText)

        // A second click on the same button stops the session, and the start tip becomes visible
        // again.
        screen.findViewById<View>(R.id.btn_start_realvoice).performClick()
        assertFalse(screen.inMotion)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btn_click_tips).visibility)
    }
}
