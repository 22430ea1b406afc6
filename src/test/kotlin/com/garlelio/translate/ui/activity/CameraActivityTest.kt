/*
 * Walks the camera flows screen by screen, building each next activity from the intent the
 * previous one started, with help from CameraJobs. captureAndCrop grants the camera, captures from
 * CameraActivity with a busi_type extra, opens PhotoCropActivity, waits for the crop view and
 * confirms the crop. With busi_type 2 the crop leads to PhotoTransActivity and then a result
 * screen that still carries busi_type 2. With 3 it leads to FileScanResultActivity, whose share
 * button writes an image into the work dir. A guest who confirms the crop is sent to login.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.view.View
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.widgets.CropImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * CameraActivity -> PhotoCropActivity and the screens after it: photo OCR (busi_type 2 from Home)
 * and document scan (busi_type 3 from Home); photo to Word is in Pdf2WordActivityTest.
 */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    /** Opens the camera as Home does, captures, and confirms the crop; returns the crop screen. */
    private fun captureAndCrop(busiType: Int): PhotoCropActivity {
        CameraJobs.grantCamera()
        val camera = Intent(RuntimeEnvironment.getApplication(), CameraActivity::class.java).putExtra("busi_type", busiType)
        val crop = CameraJobs.captureFrom(camera)
        // The capture must hand over to the crop screen, and the same intent is then used to build
        // that screen.
        assertEquals(PhotoCropActivity::class.java.name, crop.component!!.className)
        val cropScreen = Robolectric.buildActivity(PhotoCropActivity::class.java, crop).setup().get()
        // The crop is confirmed only after the view reports isReady, which the wait polls.
        TestBackend.waitFor("the crop view") { cropScreen.findViewById<CropImageView>(R.id.iv_crop).isReady }
        cropScreen.findViewById<View>(R.id.btn_trans).performClick()
        return cropScreen
    }

    @Test
    fun photoTextIsRecognizedAndShown() {
        TestBackend.logIn("13800000001")
        val trans = CameraJobs.nextStarted(captureAndCrop(2))
        assertEquals(PhotoTransActivity::class.java.name, trans.component!!.className)
        val transScreen = Robolectric.buildActivity(PhotoTransActivity::class.java, trans).setup().get()
        // PhotoTransActivity starts the result screen on its own, so the test only waits for the
        // next intent it starts.
        val result = CameraJobs.nextStarted(transScreen)
        assertEquals(PhotoTransResultActivity::class.java.name, result.component!!.className)
        // The busi_type given to the camera is carried through to the result. A missing extra
        // would read as 0.
        assertEquals(2, result.getIntExtra("busi_type", 0))
        Robolectric.buildActivity(PhotoTransResultActivity::class.java, result).setup()
    }

    @Test
    fun aScannedDocumentIsFilteredAndShared() {
        TestBackend.logIn("13800000001")
        val result = CameraJobs.nextStarted(captureAndCrop(3))
        assertEquals(FileScanResultActivity::class.java.name, result.component!!.className)
        val screen = Robolectric.buildActivity(FileScanResultActivity::class.java, result).setup().get()
        screen.findViewById<View>(R.id.btn_share).performClick()
        // Sharing writes the filtered image under this fixed name in the work dir. A non-empty
        // file shows the filter output was saved.
        val shared = File(unnamed.StorageUtils.getWorkDir(), "filterresult.jpg")
        assertTrue(shared.length() > 0)
    }

    @Test
    fun theCropAsksForLoginFirst() {
        // There is no logIn here, so the crop is confirmed as a guest and the screen it starts
        // must be a LoginActivity.
        val crop = captureAndCrop(3)
        assertTrue(shadowOf(crop).nextStartedActivity.component!!.className.endsWith("LoginActivity"))
    }
}
