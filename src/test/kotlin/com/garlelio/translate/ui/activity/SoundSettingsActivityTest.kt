/*
 * Checks that SoundSettingsActivity writes the voice, the speed and both switches to TtsSettings
 * and preferences as they are clicked. A second screen reads the stored values back. Nothing is
 * reset between tests, so `autoPlaySwitchIsStored` compares against the value it finds, not
 * against a fixed default.
 */
package com.garlelio.translate.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Switch
import com.garlelio.translate.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PrefsUtil
import unnamed.TtsSettings

/** The voice, speed and auto-play settings, opened as the text screen opens them. */
@RunWith(RobolectricTestRunner::class)
class SoundSettingsActivityTest {

    @Test
    fun pickedVoiceSpeedAndSwitchesAreStored() {
        // This uses an explicit intent to the settings screen, the way the text screen opens it.
        val screen = Robolectric.buildActivity(SoundSettingsActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SoundSettingsActivity::class.java)).setup().get()
        screen.findViewById<View>(R.id.btn_male).performClick()
        screen.findViewById<View>(R.id.tv_speed4).performClick()
        screen.findViewById<Switch>(R.id.checked_stream_tts).performClick()

        // Choosing the male voice stores 1 as `soundPlayer`, and the selection moves off the
        // female button.
        assertEquals(1, TtsSettings.getInstance().soundPlayer)
        assertTrue(screen.findViewById<View>(R.id.btn_male).isSelected)
        assertFalse(screen.findViewById<View>(R.id.btn_female).isSelected)
        // The fourth speed option stores "1.25", and only that option stays selected.
        assertEquals("1.25", TtsSettings.getInstance().speed)
        assertTrue(screen.findViewById<View>(R.id.tv_speed4).isSelected)
        assertFalse(screen.findViewById<View>(R.id.tv_speed3).isSelected)
        // The streaming switch is stored as the `bool_tts_stream` preference.
        assertTrue(PrefsUtil.getBoolean(screen, "bool_tts_stream", false))

        // A second screen shows what was stored.
        val again = Robolectric.buildActivity(SoundSettingsActivity::class.java).setup().get()
        assertTrue(again.findViewById<View>(R.id.btn_male).isSelected)
        assertTrue(again.findViewById<View>(R.id.tv_speed4).isSelected)
        assertTrue(again.findViewById<Switch>(R.id.checked_stream_tts).isChecked)
    }

    @Test
    fun autoPlaySwitchIsStored() {
        val screen = Robolectric.buildActivity(SoundSettingsActivity::class.java).setup().get()
        // The test reads the current value first, because state may remain from earlier tests. One
        // click must flip it.
        val before = TtsSettings.getInstance().isAutoPlay
        screen.findViewById<Switch>(R.id.checked_audoplay).performClick()
        assertEquals(!before, TtsSettings.getInstance().isAutoPlay)
    }
}
