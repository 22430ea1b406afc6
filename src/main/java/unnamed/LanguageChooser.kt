/*
 * A screen part that holds a list of chosen languages (RealtimeOptionsDialog's language hints):
 * LanguageSelectListener reads items and hands the grown list back through updateItems.
 */
package unnamed

import com.garlelio.translate.data.beans.LangBjuage2Bean

interface LanguageChooser {
    val items: ArrayList<LangBjuage2Bean>?

    fun updateItems(items: ArrayList<LangBjuage2Bean>)
}
