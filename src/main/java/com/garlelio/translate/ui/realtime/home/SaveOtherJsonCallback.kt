/*
 * Takes the edited speaker map, stores it on the record as JSON, and saves the record on the app
 * scope through the speaker update coroutine.
 */
package com.garlelio.translate.ui.realtime.home

import com.blankj.utilcode.util.GsonUtils
import com.garlelio.translate.database.updateRealtimeSpeaker
import com.garlelio.translate.database.entity.DBRealtime
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.AppScope
import unnamed.DataManager

class SaveOtherJsonCallback(private val record: DBRealtime): (Map<String, String>) -> Unit {
    override fun invoke(result: Map<String, String>) {
        record.otherJson = GsonUtils.toJson(result)
        DataManager.instance.run {
            AppScope.launch(AppDispatchers.dispatcher) {
                this@run.updateRealtimeSpeaker(record)
            }
        }

        // Set straight away, so it may be true before the launched save has finished.
        RealtimeActivity.isFirstResume = true
    }
}
