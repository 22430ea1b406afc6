package com.garlelio.translate.ui.activity

import android.view.View
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.widgets.voice.RecordButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 10: dialect speech is recognised and shown, and can be cleared. */
@RunWith(RobolectricTestRunner::class)
class FangyanTransActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    @Test
    fun dialectSpeechIsRecognisedShownAndCleared() {
        val screen = Robolectric.buildActivity(FangyanTransActivity::class.java).setup().get()
        VoiceScreens.grantMicrophone(screen)
        VoiceScreens.hold(screen.findViewById<RecordButton>(R.id.btn_speak), 1300)
        val shown = screen.findViewById<TextView>(R.id.tv_from)
        TestBackend.waitFor("the recognised text") { shown.text.isNotEmpty() }
        println("dialect: ${shown.text}")
        assertTrue(shown.text.toString(), shown.text.startsWith("[zh-CHS] 语音"))
        assertTrue(shown.text.endsWith("(zh-FY)"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cl_bottom).visibility)

        screen.findViewById<View>(R.id.btn_clear).performClick()
        assertEquals("", shown.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cl_bottom).visibility)
    }
}
