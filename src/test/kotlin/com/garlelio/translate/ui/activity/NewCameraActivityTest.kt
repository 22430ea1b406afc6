package com.garlelio.translate.ui.activity

import android.content.Intent
import android.view.View
import com.garlelio.translate.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 12: live camera photo translation on NewCameraActivity, opened from MainActivity's camera tab. */
@RunWith(RobolectricTestRunner::class)
class NewCameraActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = CameraJobs.startServer()
        @AfterClass @JvmStatic fun stop() = CameraJobs.stopServer()
    }

    private fun camera(): NewCameraActivity {
        CameraJobs.grantCamera()
        val camera = Robolectric.buildActivity(NewCameraActivity::class.java, Intent()).setup().get()
        CameraJobs.waitFor("the camera to bind") { camera.cameraController != null }
        return camera
    }

    @Test
    fun aPhotoIsTranslatedInPlace() {
        CameraJobs.login()
        val camera = camera()
        camera.findViewById<View>(R.id.btn_takephoto).performClick()
        CameraJobs.waitFor("the translated photo") { camera.resultText != null }
        assertTrue(camera.resultPath.isNotEmpty())
        assertNotNull(camera.resultBitmap)
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.photo_result_preview).visibility)
        assertEquals(View.VISIBLE, camera.findViewById<View>(R.id.btn_takeback).visibility)
    }

    @Test
    fun theShutterAsksForLoginFirst() {
        CameraJobs.freshSession()
        val camera = camera()
        camera.findViewById<View>(R.id.btn_takephoto).performClick()
        val next = shadowOf(camera).nextStartedActivity
        assertTrue(next.component!!.className.endsWith("LoginActivity"))
        assertEquals(false, camera.isCapturing)
    }
}
