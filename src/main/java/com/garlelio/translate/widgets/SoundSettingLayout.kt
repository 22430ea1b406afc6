/*
 * Inflates the sound settings panel and keeps its selected states in step with the shared
 * TtsSettings singleton. Taps on the gender and speed views all go to this view's onClick. It
 * stores a new value only when it differs from the current one, then refreshes through
 * updateGenderSelection or updateSpeedSelection, which read the settings back. A speed change also
 * sets the SoundPlayer playback parameters and passes the speed view's tag string to
 * onSpeedChanged. The two switches are seeded from settings before their listeners are attached.
 */
package com.garlelio.translate.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.PlaybackParameters
import com.garlelio.translate.R
import unnamed.AutoPlayCheckListener
import unnamed.DateFormatUtils
import unnamed.PrefsUtil
import unnamed.SoundPlayer
import unnamed.TtsSettings

/**
 * 음성 성별, 재생 속도, 자동 재생 / 스트리밍 TTS 스위치 설정 화면.
 */
class SoundSettingLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * Gets the tapped speed view's tag after the new speed has been stored and applied; it is not
     * called when the tapped speed is already the current one.
     */
    var onSpeedChanged : ((String) -> Unit)? = null

    init {
        inflate(context, R.layout.setting_sound, this)

        // Marks the stored gender before the buttons can be clicked.
        updateGenderSelection()
        findViewById<BoldTextView>(R.id.btn_female).setOnClickListener(this)
        findViewById<BoldTextView>(R.id.btn_male).setOnClickListener(this)

        findViewById<TextView>(R.id.tv_speed1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_speed2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_speed3).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_speed4).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_speed5).setOnClickListener(this)
        // Runs after the listeners are attached; it selects views by comparing each tag with the
        // stored speed, so layout tags must match the stored strings exactly.
        updateSpeedSelection()

        findViewById<Switch>(R.id.checked_audoplay).apply {
            isChecked = TtsSettings.getInstance().isAutoPlay
            // The checked state is set before the listener is attached, so seeding from settings
            // does not fire the callback.
            setOnCheckedChangeListener(AutoPlayCheckListener(1))
        }
        findViewById<Switch>(R.id.checked_stream_tts).apply {
            isChecked = PrefsUtil.getBoolean(TtsSettings.getInstance().context, "bool_tts_stream", false)
            setOnCheckedChangeListener(AutoPlayCheckListener(2))
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_female -> {
                // Skips work when this gender is already stored, so repeated taps do not rewrite
                // the setting.
                if (TtsSettings.getInstance().soundPlayer != 0) {
                    TtsSettings.getInstance().setSoundPlayer(0, false)
                    updateGenderSelection()
                }
            }
            R.id.btn_male -> {
                if (TtsSettings.getInstance().soundPlayer != 1) {
                    TtsSettings.getInstance().setSoundPlayer(1, false)
                    updateGenderSelection()
                }
            }
            R.id.tv_speed1, R.id.tv_speed2, R.id.tv_speed3, R.id.tv_speed4, R.id.tv_speed5 -> {
                // Each speed view must carry its ratio as a String tag, because the same string is
                // stored, parsed as a float and passed to the callback.
                val ratio = v!!.tag as String
                if (TtsSettings.getInstance().speed != ratio) {
                    // The preference is written before updateSpeedSelection runs, and that method
                    // re-reads the current speed from TtsSettings.
                    PrefsUtil.putString(TtsSettings.getInstance().context, "string_tts_speed", ratio)
                    SoundPlayer.getInstance().playbackParameters = PlaybackParameters(DateFormatUtils.toSpeed(ratio.toFloat()))
                    onSpeedChanged?.invoke(ratio)
                    updateSpeedSelection()
                }
            }
        }
    }

    // 0: 여성, 1: 남성
    fun updateGenderSelection() {
        // Only 0 and 1 select a button; any other stored value leaves both buttons unselected.
        val type = TtsSettings.getInstance().soundPlayer
        findViewById<BoldTextView>(R.id.btn_female).setSelected(type == 0)
        findViewById<BoldTextView>(R.id.btn_male).setSelected(type == 1)
    }

    fun updateSpeedSelection() {
        // The tag, typed as Any?, is compared with the speed through equals, so at most the views
        // whose tag equals the stored string are selected, and none are if nothing matches.
        val ratio = TtsSettings.getInstance().speed
        findViewById<TextView>(R.id.tv_speed1).setSelected(findViewById<TextView>(R.id.tv_speed1).tag == ratio)
        findViewById<TextView>(R.id.tv_speed2).setSelected(findViewById<TextView>(R.id.tv_speed2).tag == ratio)
        findViewById<TextView>(R.id.tv_speed3).setSelected(findViewById<TextView>(R.id.tv_speed3).tag == ratio)
        findViewById<TextView>(R.id.tv_speed4).setSelected(findViewById<TextView>(R.id.tv_speed4).tag == ratio)
        findViewById<TextView>(R.id.tv_speed5).setSelected(findViewById<TextView>(R.id.tv_speed5).tag == ratio)
    }
}
