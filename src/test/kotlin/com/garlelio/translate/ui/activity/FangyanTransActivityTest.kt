/*
 * Covers FangyanTransActivity. The source label starts as automatic dialect and the target as
 * Chinese, and picking the second row of the dialect dialog changes the source label. A held
 * recording fills tv_from and shows the bottom bar, and clear empties the text and hides the bar
 * again. The recognised text starts with a zh-CHS prefix and ends with the picked dialect's code
 * in brackets, so the result shows which dialect was sent.
 */
package com.garlelio.translate.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowDialog

/** A dialect picked from the dialect list is recognised and shown, and can be cleared. */
@RunWith(RobolectricTestRunner::class)
class FangyanTransActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    @Test
    fun aPickedDialectIsRecognisedShownAndCleared() {
        val screen = Robolectric.buildActivity(FangyanTransActivity::class.java).setup().get()
        VoiceScreens.grantMicrophone(screen)
        val source = screen.findViewById<TextView>(R.id.tv_source_lang)
        assertEquals("方言(自动)", source.text.toString())
        assertEquals("中文", screen.findViewById<TextView>(R.id.tv_target_lang).text.toString())
        source.performClick()
        val dialects = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.fast_scroller_recycler)
        // The dialog's list is laid out by hand so its rows have view holders before one is read.
        dialects.measure(0, 0); dialects.layout(0, 0, 1080, 1920)
        // The click goes to tv_alphabet inside the second row, not to the row itself.
        dialects.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tv_alphabet).performClick()
        assertEquals("粤语", source.text.toString())

        VoiceScreens.hold(screen.findViewById<RecordButton>(R.id.btn_speak), 1300)
        val shown = screen.findViewById<TextView>(R.id.tv_from)
        // Recognition is asynchronous, so the text is polled until it is non-empty.
        TestBackend.waitFor("the recognised text") { shown.text.isNotEmpty() }
        println("dialect: ${shown.text}")
        assertTrue(shown.text.toString(), shown.text.startsWith("[zh-CHS] 语音"))
        assertTrue(shown.text.endsWith("(yue)"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cl_bottom).visibility)

        // Clear resets both the text and the bottom bar's visibility.
        screen.findViewById<View>(R.id.btn_clear).performClick()
        assertEquals("", shown.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cl_bottom).visibility)
    }
}
