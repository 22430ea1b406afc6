/*
 * Exercises TextTransActivity against TestBackend, which is reset before each test and has its
 * database closed after. open builds the screen with a given source language and target zh-CHS.
 * translate types text and calls tapTranslate, which clicks and advances the main looper by
 * UserSession's defaultPrice milliseconds so the held request goes out. Results are then awaited
 * with waitFor and checked in three places: the screen's views, the history and collection tables
 * read through io, and toasts.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.io
import com.garlelio.translate.TestBackend.logIn
import com.garlelio.translate.TestBackend.waitFor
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
import org.robolectric.shadows.ShadowToast
import unnamed.UserSession
import java.time.Duration

/** Typed text detected, translated, kept in history, collected, shared; classical-Chinese mode. */
@RunWith(RobolectricTestRunner::class)
class TextTransActivityTest {


    @Before
    fun reset() = TestBackend.reset()

    @After
    fun closeDatabase() {
        // @After runs even when the test fails, so the database opened for one test is always
        // closed before the next reset.
        TestBackend.closeDatabase()
    }

    /** The screen as HomeFragment's text button opens it. */
    private fun open(from: String): TextTransActivity {
        // "from" is the source language code; the classical-Chinese test passes "wyw" here to
        // switch modes.
        val intent = Intent(RuntimeEnvironment.getApplication(), TextTransActivity::class.java)
            .putExtra("from", from).putExtra("to", "zh-CHS")
        return Robolectric.buildActivity(TextTransActivity::class.java, intent).setup().get()
    }

    private fun translate(screen: TextTransActivity, text: String) {
        screen.findViewById<EditText>(R.id.text_from).setText(text)
        tapTranslate(screen)
    }

    /** Taps translate; the screen holds the request for UserSession's defaultPrice milliseconds first. */
    private fun tapTranslate(screen: TextTransActivity) {
        screen.findViewById<View>(R.id.btn_trans).performClick()
        // idleFor moves the main looper's clock forward by that many milliseconds and runs
        // whatever falls due. This sends the held request without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UserSession.getInstance().defaultPrice.toLong()))
    }

    @Test
    fun typedTextIsDetectedTranslatedKeptCollectedAndShared() {
        logIn("13800000005", vip = true)
        val screen = open("en")
        // Setting the text alone triggers detection. The detect bar must appear, and tapping it
        // must change the toolbar's source from "en" to "zh".
        screen.findViewById<EditText>(R.id.text_from).setText("你好世界")
        waitFor("the detected language") { screen.findViewById<View>(R.id.ll_detect).visibility == View.VISIBLE }
        assertEquals("中文", screen.findViewById<TextView>(R.id.tv_delect_text).text.toString())
        screen.findViewById<View>(R.id.tv_delect_text).performClick()
        assertEquals("zh", screen.toolbarHelper!!.fromLang)

        tapTranslate(screen)
        // The backend answers with the target code in brackets before the input, e.g. "你好世界"
        // becomes "[zh-CHS] 你好世界".
        waitFor("the translation") { screen.currentTrans != null }
        assertEquals("[zh-CHS] 你好世界", screen.findViewById<TextView>(R.id.tv_to).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cl_result_to).visibility)

        // The history row is written asynchronously, so the table is polled through io until
        // getRecentTrans contains it.
        waitFor("the history row") { io { database.textTransDao().getRecentTrans() }.any { it.original == "你好世界" } }
        screen.findViewById<View>(R.id.share_to).performClick()
        // Share starts a chooser, and the shared text sits in the intent wrapped under
        // EXTRA_INTENT rather than in the chooser itself.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("[zh-CHS] 你好世界", share.getStringExtra(Intent.EXTRA_TEXT))

        // Back shows the history list. Clicking its entry makes that entry current, so collect_to
        // then acts on it.
        screen.onBackPressed()
        waitFor("the history list") { screen.recordsAdapter.items.any { it.original == "你好世界" } }
        screen.onItemClick(screen.recordsAdapter.items.first { it.original == "你好世界" })
        screen.findViewById<View>(R.id.collect_to).performClick()
        waitFor("the collected row") { io { database.textTransDao().getCollectedTrans(10, 0) }.any { it.original == "你好世界" } }
    }

    @Test
    fun aRepeatedTranslationIsCollectedOnItsHistoryRow() {
        logIn("13800000008", vip = true)
        val screen = open("en")
        translate(screen, "good morning")
        waitFor("the history row") { io { database.textTransDao().getRecentTrans() }.any { it.original == "good morning" } }
        // Translates the same text a second time, then collects. A collected row for that text
        // must still appear.
        translate(screen, "good morning")
        screen.findViewById<View>(R.id.collect_to).performClick()
        waitFor("the collected row") { io { database.textTransDao().getCollectedTrans(10, 0) }.any { it.original == "good morning" } }
    }

    @Test
    fun classicalChineseModeTranslatesWithoutHistory() {
        logIn("13800000006", vip = true)
        val screen = open("wyw")
        // Classical-Chinese mode hides both the collect button and the history list before any
        // translation.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.collect_to).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rl_records).visibility)
        translate(screen, "学而时习之")
        waitFor("the translation") { screen.currentTrans != null }
        assertEquals("[zh-CHS] 学而时习之", screen.findViewById<TextView>(R.id.tv_to).text.toString())
        // There is no event to wait for here, so a short sleep gives any history write time to
        // land before asserting none did.
        Thread.sleep(300)
        assertTrue(io { database.textTransDao().getRecentTrans() }.none { it.original == "学而时习之" })
    }

    @Test
    fun unpaidUserIsStoppedAndAFailedCallShowsItsMessage() {
        logIn("13800000007", vip = false)
        val screen = open("en")
        // With vip=false the refusal toast is already shown when tapTranslate returns, so no
        // waitFor is needed, and no translation is set.
        translate(screen, "hello")
        assertEquals("您的文本翻译试用次数已经用完", ShadowToast.getTextOfLatestToast())
        assertNull(screen.currentTrans)

        logIn("13800000007", vip = true)
        // Empty input makes the call fail. btn_trans turning enabled again marks the end of the
        // call, after which the error toast is checked.
        translate(screen, "")
        waitFor("the failure") { screen.findViewById<View>(R.id.btn_trans).isEnabled }
        assertEquals("翻译内容为空", ShadowToast.getTextOfLatestToast())
        assertNull(screen.currentTrans)
    }
}
