/*
 * Reacts to any language pick by passing the stored text, which must be non-null, and the fixed
 * code "zh-CHS" to the toolbar helper, if present.
 */
package unnamed

import com.garlelio.translate.ui.activity.TextTransActivity

/**
 * 源语言 或 目标语言 类型切换监听
 */
class TextTransCodeListener(
    private val activity: TextTransActivity,
    private val text: String?
) : LanguageClickableSpan.LanguageListener {
    override fun onLanguageSelected(code: String) {
        activity.mToolbarHelper?.setLanguages(text!!, "zh-CHS", true)
    }
}
