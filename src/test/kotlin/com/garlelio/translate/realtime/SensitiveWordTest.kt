/*
 * Checks the keyword list that the home config names. Starting MainActivity fetches the config
 * from the test backend; the keyword file is then saved in filesDir and its version stored in
 * preferences. Transcripts built from final tokens then mask a listed word even when it is split
 * over two tokens. A failed download stores no version and leaves neither the file nor its
 * temporary copy, and the bundled list is still searched.
 */
package com.garlelio.translate.realtime

import android.os.Looper
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.server
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.data.beans.AsrToken
import com.garlelio.translate.data.beans.BjHome2DataBean
import com.garlelio.translate.data.beans.TranscriptionParagraph
import com.garlelio.translate.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DataState
import unnamed.HomeDataObserver
import unnamed.PrefsUtil
import java.io.File

/** The keyword file named by the home config masks sensitive words in live transcripts. */
@RunWith(RobolectricTestRunner::class)
class SensitiveWordTest {
    @Before
    fun reset() = TestBackend.reset()

    /** A live transcript whose text arrives in two pieces, as the ASR socket sends it. */
    private fun transcript(vararg pieces: String) = TranscriptionParagraph().apply {
        pieces.forEach { addData(AsrToken(text = it, isFinal = true), false) }
    }

    @Test
    fun homeConfigKeywordFileMasksWordsAcrossTokens() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val file = File(app.filesDir, "keywords.txt")
        waitFor("the keyword file") { file.exists() && PrefsUtil.getInt(0, "int_keywords_version", app) == 1 }
        assertEquals("敏感词\n违禁词\n", file.readText())
        // The masked word is split over the two tokens, so the match runs on the joined text; the
        // word's three characters become three asterisks.
        waitFor("the masked transcript") { transcript("这是敏感", "词。").getOriginText() == "这是***。" }
    }

    @Test
    fun failedDownloadKeepsTheBundledListAndVersion() {
        val app = RuntimeEnvironment.getApplication()
        val config = BjHome2DataBean().apply {
            dataState = DataState.STATE_SUCCESS
            keywordsUrl = server.baseUrl() + "files/none/keywords.txt"
            keywordsVersion = 2
        }
        // The observer gets the config directly, without MainActivity; the URL names a file that
        // the server does not have.
        HomeDataObserver(Any(), 9).onChanged(config)
        // The download runs off the main thread, and the fixed sleep gives it time to fail before
        // the looper is idled.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        // 0 is the default passed to getInt, so a 0 here means no version was stored.
        assertEquals(0, PrefsUtil.getInt(0, "int_keywords_version", app))
        assertFalse(File(app.filesDir, "keywords.txt").exists())
        assertFalse(File(app.filesDir, "keywords_tmp.txt").exists())
        // The bundled list has loaded: a transcript is searched without error.
        assertEquals("没有问题", transcript("没有", "问题").getOriginText())
    }
}
