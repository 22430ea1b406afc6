/*
 * Handles a code picked in a LanguagePickerDialog for a LanguageChooser, resolving the code to a
 * realtime language and pushing the owner's updated list back through updateItems.
 */
package unnamed

import com.garlelio.translate.data.beans.LangBjuage2Bean

/** Adds the language resolved from the picked code to the owner's list, unless an entry with the same code is already there. */
class LanguageSelectListener(@JvmField val owner: LanguageChooser) : LanguagePickerDialog.OnCodePickedListener {

    override fun onCodePicked(fullCode: String) {
        // The !! throws NullPointerException when no realtime language matches the code.
        val picked: LangBjuage2Bean = LanguageRepository.findRealtimeLang(fullCode)!!
        // When the owner has no list yet, a new one is created. updateItems is called even when
        // nothing was added.
        val items = owner.items ?: ArrayList()
        val exists = items.any { it.code == picked.code }
        if (!exists) {
            items.add(picked)
        }
        owner.updateItems(items)
    }
}
