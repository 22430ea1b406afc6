package com.garlelio.translate.ui.activity

import android.content.Intent
import android.view.View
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

/** Job 12: live camera photo translation on NewCameraActivity, opened from MainActivity's camera tab. */
@RunWith(RobolectricTestRunner::class)
class NewCameraActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    private fun camera(): NewCameraActivity {
        CameraJobs.grantCamera()
        val camera = Robolectric.buildActivity(NewCameraActivity::class.java, Intent()).setup().get()
        TestBackend.waitFor("the camera to bind") { camera.cameraController != null }
        return camera
    }

    @Test
    fun aPhotoIsTranslatedInPlace() {
        TestBackend.logIn("13800000121")
        val camera = camera()
        camera.findViewById<View>(R.id.btn_takephoto).performClick()
        TestBackend.waitFor("the translated photo") { camera.resultText != null }
        assertTrue(camera.resultPath.isNotEmpty())
        assertNotNull(camera.resultBitmap)
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.photo_result_preview).visibility)
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.btn_takeback).visibility)
    }

    @Test
    fun theShutterAsksForLoginFirst() {
        val camera = camera()
        camera.findViewById<View>(R.id.btn_takephoto).performClick()
        val next = shadowOf(camera).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("LoginActivity"))
        assertEquals(false, camera.isCapturing)
    }
}
