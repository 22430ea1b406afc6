/*
 * Tests the document list of DocumentTransActivity. openWithPickedFile presses the import button,
 * checks that a system document picker was requested, answers it with a file URI and waits for the
 * one imported record. Tapping translate on that row passes login, membership and size checks. For
 * a member the task gets a task id and is polled until status 3 with a result URL. The main looper
 * clock is moved a minute at a time so the polling runs. Read-storage permission is granted before
 * each test and the session is logged out after.
 */
package com.garlelio.translate.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.clickInRow
import com.garlelio.translate.TestBackend.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.LanguageSelectDialog2
import unnamed.PayTipsDialog
import unnamed.UserSession
import java.io.File
import java.time.Duration

/** A document picked on DocumentTransActivity is translated by the backend, polled and downloaded. */
@RunWith(RobolectricTestRunner::class)
class DocumentTransActivityTest {

    @Before
    fun setUp() {
        TestBackend.reset()
        // The picked file is read from storage, which needs this permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @After
    fun logOut() = UserSession.getInstance().logout()

    private fun openWithPickedFile(file: File): DocumentTransActivity {
        // An empty Intent starts the activity with no extras.
        val activity = Robolectric.buildActivity(DocumentTransActivity::class.java, Intent()).setup().get()
        activity.findViewById<View>(R.id.audio_export).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Exactly one record is expected because each test starts from a reset backend.
        waitFor("the imported record") { activity.listAdapter.itemCount == 1 }
        return activity
    }

    @Test
    fun pickedDocumentIsTranslatedPolledAndDownloaded() {
        TestBackend.logIn("13800000017", vip = true)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "notes.txt").apply { writeText("hello\nworld") }
        val activity = openWithPickedFile(file)

        clickInRow(activity, R.id.btn_trans)
        // Closing the dialog that appears after the tap does not stop the job, since a task id
        // still arrives.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close).performClick()
        waitFor("the task id") { activity.listAdapter.items[0].taskId?.isNotEmpty() == true }

        waitFor("the translated document") {
            // Each wait step advances the main looper clock by 60 seconds so delayed polls run
            // without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            // The wait ends only when status is 3 and resultPath is set. The path is a URL, not a
            // local file.
            activity.listAdapter.items[0].status == 3 && activity.listAdapter.items[0].resultPath != null
        }
        val url = activity.listAdapter.items[0].resultPath!!
        assertTrue(url, url.startsWith("http"))
    }

    @Test
    fun aGuestIsSentToLoginAndANonMemberSeesThePayTips() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "guest.txt").apply { writeText("hi") }
        val activity = openWithPickedFile(file)
        clickInRow(activity, R.id.btn_trans)
        // For a guest the first tap only starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The same activity is reused after logging in as a non-member, whose tap shows
        // PayTipsDialog instead.
        TestBackend.logIn("13800000170", vip = false)
        clickInRow(activity, R.id.btn_trans)
        assertTrue(ShadowDialog.getLatestDialog() is PayTipsDialog)
    }

    @Test
    fun aDocumentOfTenMegabytesIsRefused() {
        TestBackend.logIn("13800000171", vip = true)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "big.txt")
        // setLength makes a file of exactly 10485760 bytes (10 × 1024 × 1024) without writing
        // data. This exact size is already refused.
        java.io.RandomAccessFile(file, "rw").use { it.setLength(10485760L) }
        val activity = openWithPickedFile(file)
        clickInRow(activity, R.id.btn_trans)
        // Idling runs posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("文件不能超过10M", ShadowToast.getTextOfLatestToast())
        // The refusal comes before the language dialog would open.
        assertFalse(ShadowDialog.getLatestDialog() is LanguageSelectDialog2)
    }
}
