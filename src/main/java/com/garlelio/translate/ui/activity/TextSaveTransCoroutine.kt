/*
 * Needs a non-null currentTrans: it stamps the entry with the time, inserts it, keeps the returned
 * id and calls updateRecords on the main thread.
 */
package com.garlelio.translate.ui.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DataManager

suspend fun TextTransActivity.textSaveTransCoroutine() {
    currentTrans?.createTime = System.currentTimeMillis()
    currentTrans?.id = DataManager.getInstance().database.textTransDao().insert(currentTrans!!)
    withContext(Dispatchers.Main) {
        updateRecords()
    }
}
