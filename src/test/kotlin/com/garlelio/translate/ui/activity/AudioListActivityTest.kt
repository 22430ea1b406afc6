/*
 * Drives the audio import screens end to end. One test writes a WAV into the app's audio folder
 * and reaches AudioListActivity from the recording screen once storage permission is granted. It
 * picks a source language in the translate dialog, closes the dialog to start the job, then reads
 * and copies the result on AudioTransResultActivity. The other test registers MediaFiles as the
 * media provider and imports its one file from AudioExportActivity, which then finishes. It then
 * checks that a second import of the same file is refused with a toast while the screen stays
 * open.
 */
package com.garlelio.translate.ui.activity

import android.Manifest
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.TestBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import unnamed.AppCacheDir
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File

/** Import an audio file from the device's list, translate it, show and copy the result. */
@RunWith(RobolectricTestRunner::class)
class AudioListActivityTest {
    @Before
    fun reset() = TestBackend.reset()

    /** The device's audio collection: the one file the test puts there. */
    class MediaFiles : ContentProvider() {
        override fun onCreate() = true
        // Answers every query with at most one row, whatever the uri, selection or sort; with no
        // file set, the cursor has the requested columns and no rows.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            val file = file ?: return cursor
            val values = mapOf(MediaStore.Audio.AudioColumns.DISPLAY_NAME to file.name, MediaStore.Files.FileColumns.DATA to file.path,
                MediaStore.Files.FileColumns.SIZE to file.length(), MediaStore.Audio.AudioColumns.DURATION to 2000L,
                MediaStore.Audio.AudioColumns.DATE_ADDED to 1_700_000_000L)
            // Values follow the caller's column order, and a column missing from the map gets
            // null; a null projection throws here.
            cursor.addRow(projection!!.map { values[it] })
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        // Held in the companion so the test can set it after the provider exists; tearDown clears
        // it.
        companion object { var file: File? = null }
    }

    /** Two seconds of a 16 kHz mono 16-bit tone, as a WAV file. */
    private fun speech(dir: File): File {
        // 32000 samples at 16000 Hz last two seconds; at two bytes each, the data chunk is 64000
        // bytes and the RIFF size is 36 + 64000.
        val samples = 32000
        val out = ByteArrayOutputStream()
        // Writes the low n bytes of v, least significant first as WAV expects; a negative sample
        // comes out in two's complement.
        fun le(v: Int, n: Int) { for (i in 0 until n) out.write(v shr (8 * i) and 0xff) }
        out.write("RIFF".toByteArray()); le(36 + samples * 2, 4); out.write("WAVEfmt ".toByteArray())
        // The fmt chunk: size 16, PCM format 1, one channel, 16000 Hz, byte rate 32000 (16000 × 2
        // bytes), block align 2, 16 bits per sample.
        le(16, 4); le(1, 2); le(1, 2); le(16000, 4); le(32000, 4); le(2, 2); le(16, 2)
        out.write("data".toByteArray()); le(samples * 2, 4)
        for (i in 0 until samples) le((3000 * Math.sin(i * 2 * Math.PI * 440 / 16000)).toInt(), 2)
        return File(dir, "meeting.wav").apply { writeBytes(out.toByteArray()) }
    }

    @After
    fun tearDown() {
        MediaFiles.file = null
        TestBackend.closeDatabase()
    }


    @Test
    fun aFileInTheAudioFolderIsTranslatedAndItsResultCopied() {
        val voice = Robolectric.buildActivity(RecordAudioTransActivity::class.java).setup().get()
        speech(AppCacheDir.getAudioDir())
        TestBackend.logIn("13800000009")
        // Calling the permission callback directly opens the list screen, whose intent is taken
        // next.
        voice.onStoragePermissionGranted()
        val audios = Robolectric.buildActivity(AudioListActivity::class.java, shadowOf(voice).nextStartedActivity).setup().get()
        val list = audios.findViewById<RecyclerView>(R.id.list)
        // The list fills in the background, so the looper is idled until the one WAV appears.
        TestBackend.waitFor("the file in the list") { list.adapter!!.itemCount == 1 }

        TestBackend.row(list, 0).findViewById<View>(R.id.btn_trans).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("英语", dialog.findViewById<TextView>(R.id.source_language_layout).text.toString())
        assertEquals("中文", dialog.findViewById<TextView>(R.id.target_language_layout).text.toString())
        // TestBackend.row lays out the dialog's language list, so row 1 exists to be tapped.
        TestBackend.row(dialog.findViewById(R.id.fast_scroller_recycler), 1).findViewById<View>(R.id.tv_alphabet).performClick()
        assertEquals("英语(英国)", dialog.findViewById<TextView>(R.id.source_language_layout).text.toString())
        dialog.findViewById<View>(R.id.iv_close).performClick()
        // Closing the dialog starts the job, and the result screen opens only when the job ends,
        // so up to 20 seconds are allowed.
        TestBackend.waitFor("the result screen", 20) { shadowOf(audios).peekNextStartedActivity() != null }
        val result = Robolectric.buildActivity(AudioTransResultActivity::class.java, shadowOf(audios).nextStartedActivity).setup().get()
        val original = result.findViewById<TextView>(R.id.tv_org).text.toString()
        val translation = result.findViewById<TextView>(R.id.tv_result).text.toString()
        println("audio file: $original -> $translation")
        // 2.0 is the length of the WAV and en-GB is the locale picked in the dialog; the
        // translation is this text prefixed with the target code.
        assertEquals("语音2.0秒(azure:en-GB)", original)
        assertEquals("[zh-CHS] $original", translation)
        result.findViewById<View>(R.id.btn_copy_result).performClick()
        val clipboard = result.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(translation, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun theExportScreenImportsADeviceFileOnceOnly() {
        // Registered under the media store's authority, so the screens' MediaStore queries reach
        // MediaFiles.
        Robolectric.setupContentProvider(MediaFiles::class.java, MediaStore.AUTHORITY)
        val audios = Robolectric.buildActivity(AudioListActivity::class.java).setup().get()
        MediaFiles.file = speech(audios.cacheDir)
        shadowOf(audios.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        audios.findViewById<View>(R.id.audio_export).performClick()
        val intent = shadowOf(audios).nextStartedActivity
        val export = Robolectric.buildActivity(AudioExportActivity::class.java, intent).setup().get()
        val files = export.findViewById<RecyclerView>(R.id.list)
        assertEquals(1, files.adapter!!.itemCount)
        TestBackend.row(files, 0).findViewById<View>(R.id.btn_trans).performClick()
        // A successful import finishes the export screen.
        TestBackend.waitFor("the import") { export.isFinishing }

        // The same intent opens a new screen for the same file, which the first import has already
        // recorded.
        val again = Robolectric.buildActivity(AudioExportActivity::class.java, intent).setup().get()
        TestBackend.row(again.findViewById(R.id.list), 0).findViewById<View>(R.id.btn_trans).performClick()
        TestBackend.waitFor("the repeat warning") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您已导出该文件的语音翻译，请勿重复导出", ShadowToast.getTextOfLatestToast())
        assertFalse(again.isFinishing)
    }
}
