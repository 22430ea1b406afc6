/*
 * Follows the table-to-Excel flow. Image2ExcelActivity's button starts CameraActivity with
 * busi_type 4, CameraJobs captures a photo, and the crop on PhotoCropActivity is confirmed. For a
 * member the crop leads to Image2ExcelRecoActivity, which starts Image2ExcelResultActivity with a
 * filePath extra naming a non-empty .xlsx. A non-member stops at PayTipsDialog with nothing
 * started. A third test opens the recognition screen directly with a generated JPEG while the
 * backend is unreachable, and expects it to finish with a toast and no next screen.
 */
package com.garlelio.translate.ui.activity

import android.view.View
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
import java.io.File

/** A photographed table becomes an Excel file, from Image2ExcelActivity through the camera and crop. */
@RunWith(RobolectricTestRunner::class)
class Image2ExcelActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    /** Image2ExcelActivity -> CameraActivity (busi_type 4) -> PhotoCropActivity, with the crop confirmed. */
    private fun cropScreen(): PhotoCropActivity {
        CameraJobs.grantCamera()
        val list = Robolectric.buildActivity(Image2ExcelActivity::class.java).setup().get()
        // audio_export is the button that opens the camera on this screen, as the asserts below
        // confirm.
        list.findViewById<View>(R.id.audio_export).performClick()
        val camera = shadowOf(list).nextStartedActivity
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        assertEquals(4, camera.getIntExtra("busi_type", 0))
        val crop = CameraJobs.captureFrom(camera)
        val cropScreen = Robolectric.buildActivity(PhotoCropActivity::class.java, crop).setup().get()
        // The crop is confirmed only once the crop view reports ready, as in CameraActivityTest.
        TestBackend.waitFor("the crop view") { cropScreen.findViewById<com.garlelio.translate.widgets.CropImageView>(R.id.iv_crop).isReady }
        cropScreen.findViewById<View>(R.id.btn_trans).performClick()
        return cropScreen
    }

    @Test
    fun memberPhotographsATableAndGetsAnExcelFile() {
        TestBackend.logIn("13800000151", vip = true)
        val crop = cropScreen()
        val reco = CameraJobs.nextStarted(crop)
        assertEquals(Image2ExcelRecoActivity::class.java.name, reco.component!!.className)
        val recoScreen = Robolectric.buildActivity(Image2ExcelRecoActivity::class.java, reco).setup().get()
        val result = CameraJobs.nextStarted(recoScreen)
        assertEquals(Image2ExcelResultActivity::class.java.name, result.component!!.className)
        // The filePath extra must be present, otherwise the !! fails the test.
        val xlsx = File(result.getStringExtra("filePath")!!)
        assertTrue(xlsx.length() > 0)
        // An .xlsx is a zip archive.
        assertEquals("PK", String(xlsx.readBytes().copyOf(2)))
        Robolectric.buildActivity(Image2ExcelResultActivity::class.java, result).setup()
    }

    @Test
    fun withoutMembershipTheCropStopsAtThePayTips() {
        TestBackend.logIn("13800000150")
        val crop = cropScreen()
        assertTrue(ShadowDialog.getLatestDialog() is PayTipsDialog)
        // nextStartedActivity is null when the crop screen started nothing.
        assertEquals(null, shadowOf(crop).nextStartedActivity)
    }

    @Test
    fun aFailedRecognitionShowsWhyAndOpensNoResult() {
        val photo = File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "table.jpg")
        // A blank 40 by 30 ARGB bitmap saved as JPEG at quality 90 gives the recognition screen a
        // real image file without going through the camera.
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        // The backend is unreachable for this call.
        TestBackend.pointAtNoServer()
        try {
            // path and orgpath both point at the same photo, with busi_type 4 as the camera flow
            // sets it.
            val reco = android.content.Intent().putExtra("busi_type", 4).putExtra("path", photo.path).putExtra("orgpath", photo.path)
            val screen = Robolectric.buildActivity(Image2ExcelRecoActivity::class.java, reco).setup().get()
            // The screen finishing is taken as the sign that recognition gave up.
            TestBackend.waitFor("the failure") { screen.isFinishing }
            assertEquals(null, shadowOf(screen).nextStartedActivity)
            // Any non-empty toast passes, since the exact message is not checked.
            assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().isNotEmpty())
        } finally {
            TestBackend.server
        }
    }
}
