/*
 * Runs both ways into Pdf2WordActivity's Word conversion: a PDF picked through the file picker and
 * confirmed in ChooseFileBusiDialog, and a page photographed, cropped in PhotoCropActivity and
 * recognised in Image2WordRecoActivity. Both end in `pollDownloadAndOpen`, which waits for the
 * single listed task to reach status 3, downloads the result, and opens it. `setUp` grants storage
 * and camera permissions after resetting the backend. `logOut` ends the VIP session each test
 * starts.
 */
package com.garlelio.translate.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.clickInRow
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.widgets.CropImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.UserSession
import java.io.File
import java.time.Duration

/** A PDF (type 13) or a photo (type 14) becomes a Word task on Pdf2WordActivity, is polled, downloaded and opened. */
@RunWith(RobolectricTestRunner::class)
class Pdf2WordActivityTest {
    @Before
    fun setUp() {
        TestBackend.reset()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        CameraJobs.grantCamera()
    }

    /**
     * Both tests log in, so logging out here keeps the session from carrying into later tests.
     */
    @After
    fun logOut() = UserSession.getInstance().logout()

    /** The listed task is polled until done; Download fetches the .docx, and Download again opens it. */
    private fun pollDownloadAndOpen(activity: Pdf2WordActivity) {
        // Each poll advances the main looper by 60 seconds of fake time, so the screen's timed
        // status checks fire without real waiting. The wait also requires that exactly one task is
        // listed.
        waitFor("the finished conversion") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            activity.mListAdapter.items.singleOrNull()?.status == 3
        }
        // The first click only starts the download. The same button opens the file once
        // `resultPath` is set, so it is clicked again below.
        clickInRow(activity, R.id.btn_download)
        waitFor("the download") { activity.mListAdapter.items[0].resultPath != null }
        clickInRow(activity, R.id.btn_download)
        val docx = File(activity.mListAdapter.items[0].resultPath!!)
        // A .docx is a zip archive.
        assertEquals("PK", String(docx.readBytes().copyOf(2)))
        // The view intent is wrapped in the started intent's `EXTRA_INTENT`. The assertion message
        // prints the URI if the file name does not match.
        val view = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.data.toString(), view.data.toString().endsWith("/" + docx.name))
    }

    @Test
    fun anImportedPdfBecomesAWordFileThatOpens() {
        TestBackend.logIn("13800000160", vip = true)
        // A small file that starts with a PDF header is written to the cache directory, to serve
        // as the picked document.
        val pdf = File(RuntimeEnvironment.getApplication().cacheDir, "report.pdf").apply { writeText("%PDF-1.4 report") }
        val activity = Robolectric.buildActivity(Pdf2WordActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.audio_export).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The picker request is answered as if the user chose that file. The result goes back
        // under the same request intent that was started.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        waitFor("the conversion dialog") { ShadowDialog.getLatestDialog() is ChooseFileBusiDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        pollDownloadAndOpen(activity)
    }

    @Test
    fun aPhotographedPageBecomesAWordFileThatOpens() {
        TestBackend.logIn("13800000161", vip = true)
        // The `type` extra of 14 opens the screen in its photo mode.
        val screen = Robolectric.buildActivity(Pdf2WordActivity::class.java, Intent().putExtra("type", 14)).setup()
        screen.get().findViewById<View>(R.id.audio_export).performClick()
        val crop = Robolectric.buildActivity(PhotoCropActivity::class.java,
            CameraJobs.captureFrom(shadowOf(screen.get()).nextStartedActivity)).setup().get()
        // The translate button is clicked only once the crop view reports ready.
        waitFor("the crop view") { crop.findViewById<CropImageView>(R.id.iv_crop).isReady }
        crop.findViewById<View>(R.id.btn_trans).performClick()
        val reco = Robolectric.buildActivity(Image2WordRecoActivity::class.java, CameraJobs.nextStarted(crop)).setup().get()
        // The recognition screen finishes after recording the Word task. That is the signal that
        // the task is in the database.
        waitFor("the Word task to be recorded") { reco.isFinishing }
        // Back on the screen, its task is listed from the database.
        screen.pause().resume()
        pollDownloadAndOpen(screen.get())
    }
}
