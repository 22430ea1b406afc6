/*
 * Exercises VideoTransActivity's import and translation of picked videos against TestBackend.
 * PickedVideos is registered under the "test.videos" authority and answers every query with the
 * one row held in its companion. pick fills that row, clicks the export button, and answers the
 * chooser with a content Uri under that authority. video writes a two-second WAV under an .mp4
 * name, so the size and duration the screen sees come from the row, not the file. Tests then press
 * btn_trans in a list row through clickInRow and wait on the row's taskId, status and resultPath,
 * or on toasts.
 */
package com.garlelio.translate.ui.activity

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.clickInRow
import com.garlelio.translate.TestBackend.waitFor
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
import org.robolectric.shadows.ShadowToast
import unnamed.PayTipsDialog
import unnamed.UserSession
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/**
 * A video picked on VideoTransActivity has its audio extracted; a long one is uploaded to
 * OSS and translated by file_trans, polled by describe_file_trans and saved as text.
 */
@RunWith(RobolectricTestRunner::class)
class VideoTransActivityTest {

    /** The media picker's answer: one video row with the columns the screen reads. */
    class PickedVideos : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(projection!!.map { row[it] }) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Shared by every provider instance and every test; pick overwrites it before each
             * import.
             */
            var row: Map<String, Any> = emptyMap()
        }
    }

    @Before
    fun setUp() {
        TestBackend.reset()
        // Granted on the application before any screen is built, so a check for reading external
        // storage passes when a video is picked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(PickedVideos::class.java, "test.videos")
    }

    @After
    fun logOut() = UserSession.getInstance().logout()

    /** A "video" whose sound track is two seconds of 16 kHz mono tone (WAV data, mp4 name). */
    private fun video(name: String): File {
        // The header declares PCM format 1, 1 channel and 16000 Hz. It also declares a byte rate
        // of 32000 (16000 × 2 bytes), block align 2 and 16 bits. 32000 samples at 16 kHz is 2 s;
        // data is 64000 bytes and the RIFF size is 36 + 64000 = 64036.
        val samples = 32000
        val data = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        data.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(16000).putInt(32000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(samples * 2)
        // A sine of amplitude 8000 at 0.1 radians per sample, about 255 Hz at 16 kHz, within the
        // 16-bit range.
        for (i in 0 until samples) data.putShort((Math.sin(i * 0.1) * 8000).toInt().toShort())
        return File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(data.array()) }
    }

    private fun pick(activity: VideoTransActivity, file: File, size: Long, durationMs: Long) {
        // size and durationMs are only what the provider reports, not the file's real size or
        // length, so limits can be tested with a tiny file.
        PickedVideos.row = mapOf(MediaStore.Video.Media.DISPLAY_NAME to file.name, MediaStore.Video.Media.DATA to file.path,
            MediaStore.Video.Media.SIZE to size, MediaStore.Video.Media.DURATION to durationMs,
            MediaStore.Video.Media.DATE_ADDED to 0)
        activity.findViewById<View>(R.id.audio_export).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        // The screen wraps an ACTION_PICK intent in a chooser, and the result is delivered to the
        // chooser intent that was started.
        assertEquals(Intent.ACTION_PICK, chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://test.videos/1")))
    }

    @Test
    fun longVideoIsUploadedTranslatedPolledAndSaved() {
        TestBackend.logIn("13800000018", vip = true)
        val activity = Robolectric.buildActivity(VideoTransActivity::class.java, Intent()).setup().get()
        // Reports 11 minutes so this video takes the upload and file_trans path, although its
        // audio lasts 2 s.
        pick(activity, video("trip.mp4"), 64000, 11 * 60 * 1000L)
        waitFor("the imported video") { activity.mListAdapter.itemCount == 1 }

        clickInRow(activity, R.id.btn_trans)
        // Pressing translate opens a dialog, which is closed with iv_close before the task id is
        // awaited.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close).performClick()
        waitFor("the file_trans task") { activity.mListAdapter.items[0].taskId?.isNotEmpty() == true }

        waitFor("the translated text") {
            // Each poll advances the main looper 60 s so the screen's delayed status checks run.
            // Status 3 together with a resultPath marks the saved text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
            activity.mListAdapter.items[0].status == 3 && !activity.mListAdapter.items[0].resultPath.isNullOrEmpty()
        }
        val text = File(activity.mListAdapter.items[0].resultPath!!).readText()
        // The result must mention the WAV's 2.0-second length, and at least once right after a
        // closing bracket.
        assertTrue(text, text.contains("音频2.0秒") && text.contains("] 音频2.0秒"))
    }

    @Test
    fun importRefusesTooLargeTooLongAndRepeatedVideos() {
        val activity = Robolectric.buildActivity(VideoTransActivity::class.java, Intent()).setup().get()
        val file = video("clip.mp4")
        // First 1024³ + 1 bytes (one byte over 1 GiB), then 10,800,000 + 1 ms (one millisecond
        // over 3 hours). Both are refused before anything joins the list, as itemCount reaching
        // exactly 1 later shows.
        pick(activity, file, 1024L * 1024 * 1024 + 1, 60_000)
        assertEquals("视频文件大小不能超过1GB", ShadowToast.getTextOfLatestToast())
        pick(activity, file, 64000, 3 * 60 * 60 * 1000L + 1)
        assertEquals("视频文件时长不能超过3小时", ShadowToast.getTextOfLatestToast())
        pick(activity, file, 64000, 60_000)
        waitFor("the imported video") { activity.mListAdapter.itemCount == 1 }
        // Picking the same file again is refused as a duplicate, and the list keeps its single
        // row.
        pick(activity, file, 64000, 60_000)
        assertEquals("文件已存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aGuestIsSentToLoginAndANonMemberSeesThePayTips() {
        // No user is logged in here, so pressing translate starts LoginActivity. After logIn with
        // vip=false, the same press shows PayTipsDialog instead.
        val activity = Robolectric.buildActivity(VideoTransActivity::class.java, Intent().putExtra("type", 11)).setup().get()
        pick(activity, video("home.mp4"), 64000, 60_000)
        waitFor("the imported video") { activity.mListAdapter.itemCount == 1 }
        clickInRow(activity, R.id.btn_trans)
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        TestBackend.logIn("13800000180", vip = false)
        clickInRow(activity, R.id.btn_trans)
        assertTrue(ShadowDialog.getLatestDialog() is PayTipsDialog)
    }

    @Test
    fun aShortVideoIsRecognisedDirectlyAndAnUnreadableOneReportsTheFailure() {
        TestBackend.logIn("13800000181", vip = true)
        val activity = Robolectric.buildActivity(VideoTransActivity::class.java, Intent()).setup().get()
        pick(activity, video("short.mp4"), 64000, 60_000)
        waitFor("the imported video") { activity.mListAdapter.itemCount == 1 }
        clickInRow(activity, R.id.btn_trans)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close).performClick()
        waitFor("the recognised text") { activity.mListAdapter.items[0].status == 3 }
        // A 60-second reported duration is recognised without a file_trans task; the result is
        // only checked to hold a bracket.
        assertTrue(File(activity.mListAdapter.items[0].resultPath!!).readText().contains("]"))

        // A text file under an .mp4 name, which cannot yield audio. Its row is found by name
        // rather than by position.
        val broken = File(RuntimeEnvironment.getApplication().cacheDir, "broken.mp4").apply { writeText("not a video") }
        pick(activity, broken, broken.length(), 60_000)
        waitFor("the second video") { activity.mListAdapter.itemCount == 2 }
        val row = activity.mListAdapter.items.indexOfFirst { it.name == "broken.mp4" }
        clickInRow(activity, R.id.btn_trans, row)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.iv_close).performClick()
        waitFor("the failure") { ShadowToast.getTextOfLatestToast() == "翻译失败，请重试" }
    }
}
