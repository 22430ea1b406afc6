package com.garlelio.translate.ui.activity

import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.PayTipsDialog
import java.time.Duration

/** Point-the-camera word translation on CropWordTransActivity (from Home or the camera's word button). */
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
        val result = screen.findViewById<TextView>(R.id.trans_result)
        // The text settles for 50 ms (TextCache) before it is translated: the clock moves on while waiting.
        TestBackend.waitFor("the translation") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); result.visibility == View.VISIBLE }
        assertTrue(result.text.isNotBlank())
        // The recognizer stand-in reads the size of the camera frame's part under the crop frame.
        assertEquals("图片 ${screen.cropRect.width().toInt()}x${screen.cropRect.height().toInt()}", screen.lastTranslation!!.original)
    }

    @Test
    fun withoutMembershipStartShowsThePayTips() {
        TestBackend.logIn("13800000190")
        val screen = screen()
        assertTrue(ShadowDialog.getLatestDialog() is PayTipsDialog)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_start).visibility)
    }
}
