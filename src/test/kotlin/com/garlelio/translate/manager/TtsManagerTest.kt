/*
 * Reads text aloud through TtsManager from a running screen and checks the speech file in the tts
 * folder of the external files directory, which is named after the key passed first. A new key is
 * fetched from the test backend, written there and handed to SoundPlayer. A file that is already
 * present plays without a request. An empty text shows the server's reason as a toast while the
 * speaker view stays enabled.
 */
package com.garlelio.translate.manager

import androidx.appcompat.app.AppCompatActivity
import com.garlelio.translate.TestBackend
import com.garlelio.translate.TestBackend.waitFor
import com.garlelio.translate.ui.activity.SoundSettingsActivity
import com.garlelio.translate.widgets.SoundImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import unnamed.SoundPlayer
import java.io.File

/** Reading a result aloud through TtsManager against the backend's TTS. */
@RunWith(RobolectricTestRunner::class)
class TtsManagerTest {

    private fun screen(): AppCompatActivity {
        // Reading server points the app at the test backend before the screen is built.
        TestBackend.server
        return Robolectric.buildActivity(SoundSettingsActivity::class.java).setup().get()
    }

    @Test
    fun resultIsSynthesisedCachedAndPlayed() {
        val owner = screen()
        val file = File(owner.getExternalFilesDir(null), "tts/md5hello.mp3")
        TtsManager.getInstance().playText(owner, "md5hello", "hello", "en", SoundImageView(owner))
        // The speech is fetched in the background, so the main looper is idled until SoundPlayer
        // holds the cache path.
        waitFor("speech played") { SoundPlayer.getInstance().currentUrl == file.absolutePath }
        assertTrue(file.length() > 0)
    }

    @Test
    fun cachedSpeechPlaysAtOnceAndAnEmptyTextShowsTheServerReason() {
        val owner = screen()
        val cached = File(owner.getExternalFilesDir(null), "tts/md5cached.mp3")
        cached.parentFile!!.mkdirs()
        cached.writeBytes(ByteArray(16))
        TtsManager.getInstance().playText(owner, "md5cached", "hi", "en", SoundImageView(owner))
        // No waiting here: a cached file is handed to SoundPlayer within playText.
        assertEquals(cached.absolutePath, SoundPlayer.getInstance().currentUrl)

        val view = SoundImageView(owner)
        TtsManager.getInstance().playText(owner, "md5empty", "", "en", view)
        waitFor("failure shown") { ShadowToast.getTextOfLatestToast() == "内容为空" }
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast())
        assertTrue(view.isEnabled)
    }
}
