package com.garlelio.translate.ui.activity

import android.view.View
import android.widget.TextView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import unnamed.PayTipsDialog

/** Job 19: point-the-camera word translation on CropWordTransActivity (from Home or the camera's word button). */
@RunWith(RobolectricTestRunner::class)
class CropWordTransActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    private fun screen(): CropWordTransActivity {
        CameraJobs.grantCamera()
        val screen = Robolectric.buildActivity(CropWordTransActivity::class.java).setup().get()
        TestBackend.waitFor("the camera to bind") { screen.cropTranslator != null }
        screen.findViewById<View>(R.id.btn_start).performClick()
        return screen
    }

    @Test
    fun aMemberSeesTheWordUnderTheFrameTranslated() {
        TestBackend.logIn("13800000191", vip = true)
        val screen = screen()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_start).visibility)
        assertTrue(screen.cropTranslator!!.active)
        // The on-device recognizer stand-in finds no text, so with the frame held the word it would settle on is handed in.
        screen.findViewById<View>(R.id.btn_takephoto).performClick()
        screen.textCache.postValue("hello")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val result = screen.findViewById<TextView>(R.id.trans_result)
        TestBackend.waitFor("the translation " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) { result.visibility == View.VISIBLE }
        assertTrue(result.text.isNotBlank())
        assertEquals("hello", screen.lastTranslation!!.original)
    }

    @Test
    fun withoutMembershipStartShowsThePayTips() {
        TestBackend.logIn("13800000190")
        val screen = screen()
        assertTrue(ShadowDialog.getLatestDialog() is PayTipsDialog)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_start).visibility)
    }
}
