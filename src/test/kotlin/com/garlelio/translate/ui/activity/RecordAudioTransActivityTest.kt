package com.garlelio.translate.ui.activity

import android.view.View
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

/** Speak a phrase on the Home screen's voice translation, see its translation, keep it as history. */
@RunWith(RobolectricTestRunner::class)
class RecordAudioTransActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    @After
    fun tearDown() = TestBackend.closeDatabase()

    @Test
    fun aSpokenPhraseIsTranslatedShownAndKeptForTheNextVisit() {
        val screen = Robolectric.buildActivity(RecordAudioTransActivity::class.java).setup().get()
        VoiceScreens.grantMicrophone(screen)
        // Counting before loading ends could miscount the items that arrive with the history page.
        TestBackend.waitFor("the history page") { !screen.isLoading }
        val before = screen.adapter.items.size
        // VoiceScreens holds the button for 1300 before releasing, which is one recording.
        VoiceScreens.hold(screen.findViewById<RecordButton>(R.id.btn_speak), 1300)
        TestBackend.waitFor("the translation") { screen.adapter.items.size == before + 1 }
        val item = screen.adapter.items.last()
        println("phrase: ${item.original} -> ${item.result}")
        assertEquals("[azure:en-GB] " + item.original, item.result)
        assertEquals(View.VISIBLE, screen.findViewById<RecyclerView>(R.id.list).visibility)

        val again = Robolectric.buildActivity(RecordAudioTransActivity::class.java).setup().get()
        // A fresh screen must list the same item id from its history, which shows the phrase was
        // stored.
        TestBackend.waitFor("the history page") { again.adapter.items.any { it.id == item.id } }
    }
}
