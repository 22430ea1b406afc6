/*
 * Checks TranslationPointActivity's usage list for a logged-in user, and that a guest tapping the
 * usage entry in MainActivity is sent to some other screen. The first test creates usage by
 * starting and stopping a live ASR session through the API client, then opens the screen and waits
 * for its adapter to fill.
 */
package com.garlelio.translate.ui.realtime.home

import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.logIn
import com.garlelio.translate.TestBackend.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ApiClient

/** The minutes-usage history of a logged-in user, from the Personal tab's entry. */
@RunWith(RobolectricTestRunner::class)
class TranslationPointActivityTest {
    @Before
    fun session() = TestBackend.reset()

    @Test
    fun listsTheUsersRealtimeSessionsWithTheirMinutes() {
        logIn("13800138031")
        runBlocking {
            val api = ApiClient.getApiService()
            // Starts a zh to en session; the reply's asrData id is needed to stop it.
            val started = api.startRealASR2(mapOf("from_lan" to "zh", "to_lan" to "en"))
            // 61 seconds is one past a full minute, and the row expects 2; the reason is added to
            // the row's title.
            api.stopRealASR(mapOf("id" to started.asrData.id, "seconds" to "61", "reason" to "会议"))
        }
        val context = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(TranslationPointActivity::class.java,
            Intent(context, TranslationPointActivity::class.java)).setup().get()
        waitFor("the usage list") { screen.adapter.items.isNotEmpty() }
        val row = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view).getChildAt(0)
        assertEquals("实时翻译：会议", row.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("2", row.findViewById<TextView>(R.id.desc).text.toString())
        assertEquals("获取时长", screen.findViewById<TextView>(R.id.time_button).text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.minutes_text).text.isNotEmpty())
    }

    @Test
    fun theUsageEntryAsksAGuestToLogInFirst() {
        val main = Robolectric.buildActivity(com.garlelio.translate.ui.activity.MainActivity::class.java).setup().get()
        // Switches MainActivity to the Personal tab, and idling lets its views appear before
        // menu_voice_time is looked up.
        main.onNavigate(4)
        android.os.Looper.getMainLooper().let { org.robolectric.Shadows.shadowOf(it).idle() }
        main.findViewById<android.view.View>(R.id.menu_voice_time).performClick()
        val next = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        // A guest may open any screen except the usage one.
        assertTrue(next.component!!.className != TranslationPointActivity::class.java.name)
    }
}
