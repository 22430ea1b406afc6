/*
 * Drives the app's first launch and its tab bar under Robolectric against TestBackend. The
 * companion fetches the server once per class and provides describe, which walks a view tree and
 * collects its visible, non-blank texts for printing. The first test goes from the consent dialog
 * to the guide, waits for activation, then replays the started intent into MainActivity. The
 * second test calls onNavigate for each position and checks which activity starts or which
 * fragment fills home_container.
 */
package com.garlelio.translate.ui.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.ui.fragment.HomeFragment
import com.garlelio.translate.ui.fragment.PersonalFragment
import com.garlelio.translate.ui.realtime.home.RealtimeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.BackendServer
import unnamed.PrefsUtil

/**
 * From the launcher: privacy consent, guide, device activation by the backend stand-in, then
 * MainActivity's Home tab; and each of the five tabs. Run alone, it is also the README's start: it
 * prints which screen is up and its visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    companion object {
        /**
         * Assigned once per class before any test runs; neither test reads it afterwards.
         */
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun startServer() {
            server = TestBackend.server
        }

        /** The screen's class and the texts of its visible text views, in layout order. */
        fun describe(activity: Activity): String = describe(activity.javaClass.simpleName, activity.window.decorView)

        /** A window's name and the texts of its visible text views, in layout order. */
        fun describe(name: String, root: View): String {
            val texts = ArrayList<String>()
            // Depth-first, with a view's own text before its children's. A hidden view (INVISIBLE
            // or GONE) cuts off its whole subtree, even where the children are themselves VISIBLE.
            fun walk(view: View) {
                if (view.visibility != View.VISIBLE) return
                if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(root)
            // Example: a dialog showing "OK" and "Cancel" gives "<DialogClass>: OK | Cancel". With
            // no visible text the string ends in ": ".
            return name + ": " + texts.joinToString(" | ")
        }
    }

    @Test
    fun firstStartTakesConsentShowsTheGuideActivatesAndOpensHome() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        // getLatestDialog returns the most recent dialog Robolectric recorded, so no other dialog
        // may open between setup and this line.
        val consent = ShadowDialog.getLatestDialog()
        println(describe(consent.javaClass.simpleName, consent.window!!.decorView))
        consent.findViewById<View>(R.id.btn_ok).performClick()
        assertTrue(PrefsUtil.getBoolean(start, "uminit", false))
        assertEquals(View.VISIBLE, start.findViewById<View>(R.id.ll_guide).visibility)
        println(describe(start))

        // Activation runs asynchronously, so the test polls until StartActivity reports itself
        // initialized. The result's msg serves as the failure text, and a non-empty sid must then
        // be stored.
        waitFor("device activation") { start.initialized }
        val activation = start.viewModel!!.activeData.value!!
        assertTrue(activation.msg, activation.isSuccess)
        assertTrue(PrefsUtil.getString(start, "str_app_sid", null)!!.isNotEmpty())
        start.findViewById<View>(R.id.btn_go).performClick()

        // btn_go starts MainActivity and finishes StartActivity. The recorded intent is replayed,
        // and the looper is idled so the fragment transaction commits before home_container is
        // read.
        val next = shadowOf(start).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(start.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.home_container) is HomeFragment)
        println(describe(main))
    }

    @Test
    fun eachOfTheFiveTabsOpens() {
        // Positions 1–3 start separate activities, so onNavigate returns false; each started
        // intent is also set up as its screen.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val opened = listOf(1 to ConversationTransActivity::class.java, 2 to NewCameraActivity::class.java,
            3 to RealtimeActivity::class.java)
        for ((position, screen) in opened) {
            assertEquals(false, main.onNavigate(position))
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            Robolectric.buildActivity(screen, intent).setup()
        }
        // Positions 4 and 0 swap fragments in place and return true. The looper is idled after
        // each so the replace commits before findFragmentById.
        assertTrue(main.onNavigate(4))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.home_container) is PersonalFragment)
        assertTrue(main.onNavigate(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.home_container) is HomeFragment)
    }
}
