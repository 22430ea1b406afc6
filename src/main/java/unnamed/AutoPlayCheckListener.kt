/*
 * Saves a read-aloud switch when it is toggled: type 0 (start screen) and 1 (sound settings) store
 * whether results are read aloud, type 2 stores whether speech is streamed.
 */
package unnamed

import android.widget.CompoundButton

class AutoPlayCheckListener(private val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val key = if (type == 2) "bool_tts_stream" else "bool_tts_autoplay"
        PrefsUtil.putBoolean(TtsSettings.getInstance().context, key, isChecked)
    }
}
