package com.garlelio.translate.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SoundPlayer

/**
 * Live camera photo translation on NewCameraActivity, opened from MainActivity's camera tab; its
 * compare tab's result lines (PhotoTransResultActivity) read aloud and exported to Word.
 */
@RunWith(RobolectricTestRunner::class)
class NewCameraActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    /**
     * Grants the camera before building, then waits until `imageCapture` exists. The shutter tests
     * need a bound camera before they click.
     */
    private fun camera(): NewCameraActivity {
        CameraJobs.grantCamera()
        val camera = Robolectric.buildActivity(NewCameraActivity::class.java, Intent()).setup().get()
        TestBackend.waitFor("the camera to bind") { camera.imageCapture != null }
        return camera
    }

    @Test
    fun aPhotoIsTranslatedInPlace() {
        // Logs in before opening the camera. `theShutterAsksForLoginFirst` shows that without a
        // session the shutter leads to login instead.
        TestBackend.logIn("13800000121")
        val camera = camera()
        camera.findViewById<View>(R.id.btn_takephoto).performClick()
        // The result text arrives asynchronously, so it is polled. The path, bitmap and visible
        // preview are then checked together.
        TestBackend.waitFor("the translated photo") { camera.resultText != null }
        assertTrue(camera.resultPath.isNotEmpty())
        assertNotNull(camera.resultBitmap)
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.photo_result_preview).visibility)
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.btn_takeback).visibility)
    }

    @Test
    fun aComparedPhotoLineIsReadAloudAndTheResultOpensAsWord() {
        TestBackend.logIn("13800000122", vip = true)
        val camera = camera()
        // The second child of the tab layout switches the shutter to the path that starts
        // PhotoTransActivity.
        camera.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(1).performClick()
        camera.findViewById<View>(R.id.btn_takephoto).performClick()
        val trans = Robolectric.buildActivity(PhotoTransActivity::class.java, CameraJobs.nextStarted(camera)).setup().get()
        val result = Robolectric.buildActivity(PhotoTransResultActivity::class.java, CameraJobs.nextStarted(trans)).setup().get()
        // Idling the main looper lets the result list lay out its rows before row 0 is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        result.findViewById<RecyclerView>(R.id.list).getChildAt(0).findViewById<View>(R.id.playsound_to).performClick()
        // The expected audio name is the first item's `toMd5` plus `.mp3`. The wait ends once
        // SoundPlayer's current URL ends with it.
        val speech = result.adapter.items[0].toMd5 + ".mp3"
        TestBackend.waitFor("the translation read aloud") { SoundPlayer.getInstance().currentUrl?.endsWith(speech) == true }
        result.findViewById<View>(R.id.btn_share_word).performClick()
        // The started intent wraps the document viewer intent in `EXTRA_INTENT`, so the test
        // unwraps it to check the action and the `.docx` URI.
        val opened = CameraJobs.nextStarted(result).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.data.toString().endsWith(".docx"))
        // With the server out of reach, the export says that it failed.
        TestBackend.pointAtNoServer()
        result.findViewById<View>(R.id.btn_share_word).performClick()
        // The failure toast arrives after the request fails, so it is polled rather than read
        // right away.
        TestBackend.waitFor("the failed export") { ShadowToast.getTextOfLatestToast() == "生成文档失败，请稍后重试" }
    }

    @Test
    fun theShutterAsksForLoginFirst() {
        val camera = camera()
        camera.findViewById<View>(R.id.btn_takephoto).performClick()
        val next = shadowOf(camera).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("LoginActivity"))
        // Besides redirecting to login, the shutter must not leave the screen in its capturing
        // state.
        assertEquals(false, camera.isCapturing)
    }
}
