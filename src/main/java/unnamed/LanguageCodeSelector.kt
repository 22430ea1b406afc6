/*
 * Maps a language bean to its code, usable as a joinToString transform.
 */
package unnamed

import com.garlelio.translate.data.beans.LangBjuage2Bean

internal object LanguageCodeSelector : (LangBjuage2Bean) -> CharSequence {
    override fun invoke(it: LangBjuage2Bean): CharSequence {
        return it.code
    }
}
