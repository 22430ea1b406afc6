/*
 * Exposes text-to-speech preferences read live from PrefsUtil through one process-wide instance.
 * Choosing a voice can play a matching sample through SoundPlayer.
 */
package unnamed

import android.content.Context
import com.garlelio.translate.MyApplication

class TtsSettings(val context: Context) {
    val isAutoPlay: Boolean
        get() = PrefsUtil.getBoolean(context, "bool_tts_autoplay", false)

    /**
     * Stored as a string that defaults to "1". SoundPlayer turns it into a playback speed.
     */
    val speed: String
        get() = PrefsUtil.getString(context, "string_tts_speed", "1")

    val soundPlayer: Int
        get() = PrefsUtil.getInt(0, "int_tts_sound_player", context)

    /**
     * Saves the voice index. 0 plays the female sample, and any other value plays the male sample.
     */
    fun setSoundPlayer(int: Int, playSample: Boolean) {
        PrefsUtil.putInt(
            int,
            "int_tts_sound_player",
            context,
        )
        if (playSample) {
            SoundPlayer.getInstance().play(
                url = if (int == 0) "asset:///example_female.mp3" else "asset:///example_male.mp3",
                soundView = null
            )
        }
    }

    companion object {
        @JvmField
        var instance: TtsSettings? = null

        fun getInstance(): TtsSettings {
            // The outer check skips the lock once the instance exists. The inner check stops two
            // threads that both passed the outer one from each creating an instance.
            if (instance == null) {
                synchronized(TtsSettings::class.java) {
                    if (instance == null) {
                        instance = TtsSettings(MyApplication.getContext())
                    }
                }
            }
            return instance!!
        }
    }


}
