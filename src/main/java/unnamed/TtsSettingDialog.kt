/*
 * Shows the sound settings as a bottom-docked BaseDialog. It can hide the autoplay and stream TTS
 * controls, and it forwards the settings view's speed changes to the caller through
 * onSpeedChanged. The confirm button only dismisses the dialog.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import com.garlelio.translate.R

class TtsSettingDialog(
    context: Context,
    private val hideStreamTts: Boolean = true,
    private val onSpeedChanged: (String) -> Unit
) : BaseDialog(context) {
    
    companion object {
        const val defaultFlags = 0
    }
    
    private lateinit var binding: SettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingBinding.inflate(layoutInflater)

        // hideStreamTts defaults to true, so by default the five autoplay and stream TTS views are
        // set to GONE before the content is shown, and they take no space.
        if (hideStreamTts) {
            val soundSettings = binding.soundSettings
            soundSettings.findViewById<View>(R.id.tv_auto_tts).visibility = View.GONE
            soundSettings.findViewById<View>(R.id.btn_autoplay).visibility = View.GONE
            soundSettings.findViewById<View>(R.id.tv_tts_desc).visibility = View.GONE
            soundSettings.findViewById<View>(R.id.tv_stream_tts).visibility = View.GONE
            soundSettings.findViewById<View>(R.id.btn_stream_tts).visibility = View.GONE
        }

        setContentView(binding.root)
        // The callback is attached after setContentView, and every speed change the settings view
        // reports reaches the caller as a String.
        binding.soundSettings.onSpeedChanged = onSpeedChanged
        binding.confirmButton.setOnClickListener { dismiss() }
    }
}
