/*
 * Counts how often each paid feature is started (text, classical-Chinese and voice translation),
 * one counter a feature in the app's preferences.
 */
package unnamed

import com.garlelio.translate.MyApplication

class FeatureUsage private constructor() {

    /** Adds one to the counter of [feature]. */
    fun record(feature: String) {
        val context = MyApplication.getContext()
        PrefsUtil.putInt(count(feature) + 1, KEY_PREFIX + feature, context)
    }

    /** How many times [feature] was recorded. */
    fun count(feature: String): Int = PrefsUtil.getInt(0, KEY_PREFIX + feature, MyApplication.getContext())

    companion object {
        const val TEXT_TRANS = "text_trans"
        const val WYW_TRANS = "wyw_trans"
        const val VOICE_TRANS = "voice_trans"
        const val DIALECT_TRANS = "dialect_trans"
        const val CONVERSATION_TRANS = "conversation_trans"
        const val EVENT_VOICE_TRANS = "audio_file_trans"
        private const val KEY_PREFIX = "int_feature_usage_"

        private val shared: FeatureUsage by lazy { FeatureUsage() }

        @get:JvmName("instance")
        val instance: FeatureUsage get() = shared

        @JvmStatic
        fun getInstance(): FeatureUsage = shared
    }
}
