/*
 * Loads the keyword list on the Default dispatcher, builds the manager's trie from its lines and
 * logs how long that took.
 */
package com.garlelio.translate.realtime

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.SensitiveWordFilter as SensitiveWordManager

internal suspend fun SensitiveWordManager.load(
    context: Context,
) = withContext(Dispatchers.Default) {
    val start = System.currentTimeMillis()
    try {
        var keys: String
        val own = File(
            context.getFilesDir(),
            "keywords.txt"
        )
        // A keywords.txt in app files storage takes precedence; the bundled asset is read only
        // when that file is absent.
        if (own.exists()) {
            keys =
                own.readText()
        } else {
            keys = context.assets.open("files/keywords.txt")
                .bufferedReader().use { it.readText() }
        }
        val keyArr = keys.split("\n")
        buildTrie(keyArr)
        LogUtils.d(
            "SensitiveWord",
            "loadData end=" + (System.currentTimeMillis()-start) + "ms"
        )
    } catch (e: Exception) {
        // Failures are only logged, so callers never see an exception.
        LogUtils.d("SensitiveWord", "Error loading sensitive words: $e")
    }
}
