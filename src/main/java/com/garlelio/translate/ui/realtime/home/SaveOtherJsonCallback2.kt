/*
 * Acts as a callback that stores the given map as JSON in the record's otherJson field. It then
 * persists the record through UpdateRealtimeSpeakerCoroutine on the IO dispatcher in the app-wide
 * scope, and the caller does not wait for the write.
 */
package com.garlelio.translate.ui.realtime.home

import com.blankj.utilcode.util.GsonUtils
import com.garlelio.translate.database.updateRealtimeSpeaker
import com.garlelio.translate.database.entity.DBRealtime
import kotlinx.coroutines.launch
import unnamed.AppScope
import unnamed.DataManager
import unnamed.IoDispatcher

class SaveOtherJsonCallback2(
    private val record: DBRealtime
) : (Map<String, String>) -> Unit {
    override fun invoke(result: Map<String, String>) {
        record.setOtherJson(GsonUtils.toJson(result))
        val dm = DataManager.getInstance()
        val r = record
        AppScope.launch(IoDispatcher) {
            dm.updateRealtimeSpeaker(r)
        }
    }
}
