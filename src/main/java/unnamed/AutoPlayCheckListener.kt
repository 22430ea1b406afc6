/*
 * Saves a sound-setting switch when it is flipped. Kinds 0 (the start screen) and 1 (the sound
 * settings panel) are the auto-play switch, stored as bool_tts_autoplay and read back by
 * TtsSettings.isAutoPlay; kind 2 is the streaming speech switch, stored as bool_tts_stream.
 */
package unnamed

import android.widget.CompoundButton

class AutoPlayCheckListener(private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val key = if (kind == 2) "bool_tts_stream" else "bool_tts_autoplay"
        PrefsUtil.putBoolean(buttonView.context, key, isChecked)
    }
}
