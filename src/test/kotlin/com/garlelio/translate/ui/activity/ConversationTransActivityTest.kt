/*
 * Exercises ConversationTransActivity opened through MainActivity's navigation. The test holds
 * each side's RecordButton and checks that a new adapter item appears with the expected speech
 * language, side flag and translation. It then checks that both lines reach the database and that
 * a deleted line leaves it. Translations come back as the target language in brackets in front of
 * the original text, so each side's direction can be read off the result. The database is closed
 * after each test.
 */
package com.garlelio.translate.ui.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.widgets.voice.RecordButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The two-speaker conversation tab records each side, translates it and keeps the lines. */
@RunWith(RobolectricTestRunner::class)
class ConversationTransActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    @After
    fun tearDown() = TestBackend.closeDatabase()

    private fun open(): ConversationTransActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigation index 1 starts ConversationTransActivity, and the started intent is used to
        // build it so it gets the same extras.
        main.onNavigate(1)
        val intent = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(ConversationTransActivity::class.java, intent).setup().get()
        // Microphone permission is granted once the screen exists and before any recording.
        VoiceScreens.grantMicrophone(screen)
        return screen
    }

    /**
     * Reads the result text of every saved line of the latest conversation on the io side.
     * getLatest must return a non-null list or the !! fails.
     */
    private fun saved() = com.garlelio.translate.TestBackend.io { repository.conversationTransDao().getLatest()!!.map { it.result } }

    @Test
    fun eachSideIsTranslatedInItsDirectionShownAndSaved() {
        val screen = open()
        val adapter = screen.adapter
        // The baseline size is taken only after the history page has loaded, otherwise loaded
        // items would be counted as new lines.
        TestBackend.waitFor("the history page") { !screen.isLoading }
        val before = adapter.items.size
        // A 1300 ms hold records one utterance. My side speaks zh-CN and is translated into en-GB,
        // as the asserts below check.
        VoiceScreens.hold(screen.findViewById<RecordButton>(R.id.ll_my_lang), 1300)
        TestBackend.waitFor("the my side's translation") { adapter.items.size == before + 1 }
        val mine = adapter.items.last()
        println("my side: ${mine.original} -> ${mine.result}")
        assertEquals("azure:zh-CN", mine.ttsLangFrom)
        // send is 0 for my side and 1 for the other side.
        assertEquals(0, mine.send)
        assertEquals("[azure:en-GB] " + mine.original, mine.result)

        VoiceScreens.hold(screen.findViewById<RecordButton>(R.id.ll_other_lang), 1300)
        TestBackend.waitFor("the other side's translation") { adapter.items.size == before + 2 }
        val theirs = adapter.items.last()
        assertEquals("azure:en-GB", theirs.ttsLangFrom)
        assertEquals(1, theirs.send)
        assertEquals("[azure:zh-CN] " + theirs.original, theirs.result)
        // The database is polled because saving may finish after the items are shown.
        TestBackend.waitFor("both lines saved") { saved().containsAll(listOf(mine.result, theirs.result)) }
        // Pending main-thread work is drained so the RecyclerView's item count reflects both new
        // items.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 2, screen.findViewById<RecyclerView>(R.id.chat_list).adapter!!.itemCount)

        // A new line deleted by a long press leaves the saved lines too.
        TestBackend.row(screen.findViewById(R.id.chat_list), before).performLongClick()
        // The ok button confirms the delete dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        TestBackend.waitFor("the deleted line gone from the saved ones") { mine.result !in saved() }
    }
}
