/*
 * Reads language settings from stored preferences: the preferred source-language list and the
 * kIsInnerRecord flag.
 */
package unnamed

import com.garlelio.translate.MyApplication

object LanguageSettings {
    /**
     * 设置偏好的源语言
     */
    @JvmStatic
    fun getLanguageHints(): List<String> {
        val codeStr = PrefsUtil.getString(
            MyApplication.instance, "setting_language_hints",
            "zh,en"
        )
        // The setting is comma-separated, so "zh,en" gives [zh, en]; an empty string returns an
        // empty list instead of one blank entry.
        if (codeStr.isNotEmpty()) {
            return codeStr.split(",")
        }
        return emptyList()
    }


    @JvmStatic
    fun isInnerRecord(): Boolean {
        return PrefsUtil.getBoolean(MyApplication.instance, "kIsInnerRecord", false)
    }

}
