/*
 * Checks that ConversationTransActivity's face-to-face button starts Face2FaceTransActivity for a
 * result with request code 1001. It also checks that the split screen hides the usual language bar
 * and chat list and shows the speak button. A sentence recorded on the far half appears in both
 * lists, read through shown. The near list shows the zh-CN translation and the far list the
 * original. Leaving with back returns RESULT_OK to the caller.
 */
package com.garlelio.translate.ui.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.widgets.voice.RecordButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Face2FaceAdapter

/** Face to face, each half reads the other speaker's words in its own language. */
@RunWith(RobolectricTestRunner::class)
class Face2FaceTransActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    @After
    fun tearDown() = TestBackend.closeDatabase()

    private fun shown(list: RecyclerView): String {
        // measure(0, 0) passes unspecified specs, and the fixed 1080 by 600 layout binds at least
        // the first row. findViewHolderForAdapterPosition needs that row, or the !! fails.
        list.measure(0, 0); list.layout(0, 0, 1080, 600)
        return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_result).text.toString()
    }

    @Test
    fun aFarSideSentenceShowsTranslatedOnTheNearHalfAndOriginalOnTheFar() {
        val conversation = Robolectric.buildActivity(ConversationTransActivity::class.java).setup().get()
        // The face-to-face area is not shown on the conversation screen itself.
        assertFalse(conversation.findViewById<View>(R.id.ll_face2face).isShown)
        conversation.findViewById<TextView>(R.id.btn_conversation).performClick()
        val started = shadowOf(conversation).nextStartedActivityForResult
        assertEquals(1001, started.requestCode)
        val screen = Robolectric.buildActivity(Face2FaceTransActivity::class.java, started.intent).setup().get()
        VoiceScreens.grantMicrophone(screen)
        assertFalse(screen.findViewById<View>(R.id.ll_my_lang).isShown)
        assertFalse(screen.findViewById<View>(R.id.chat_list).isShown)
        assertTrue(screen.findViewById<View>(R.id.iv_my_speak).isShown)

        // iv_other_speak records the far speaker, and a 1300 ms hold gives one utterance.
        VoiceScreens.hold(screen.findViewById<RecordButton>(R.id.iv_other_speak), 1300)
        val near = screen.findViewById<RecyclerView>(R.id.my_list)
        val far = screen.findViewById<RecyclerView>(R.id.other_list)
        // The wait polls only the near list's count. The far list's first row is read afterwards.
        TestBackend.waitFor("the translation") { near.adapter!!.itemCount == 1 }
        val result = (near.adapter as Face2FaceAdapter).items[0]
        println("face to face: ${result.originalText} -> ${result.result}")
        // The result is the zh-CN prefix in front of the original text, so the far speaker's words
        // are translated into zh-CN.
        assertEquals("[azure:zh-CN] " + result.originalText, result.result)
        assertEquals(result.result, shown(near))
        assertEquals(result.originalText, shown(far))

        screen.onBackPressed()
        // Back press sets RESULT_OK for the caller that used request code 1001.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
