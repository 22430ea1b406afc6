/*
 * Remembers the version of the keyword list that was downloaded last.
 */
package unnamed

import android.content.Context

object KeywordSource {
    fun prepare(context: Context, version: Int) {
        PrefsUtil.putInt(version, "int_keywords_version", context)
    }
}
