/*
 * Hands the record to UpdateRealtimeNameAndOtherJsonCoroutine on the IO dispatcher without waiting
 * for it, then flags the history and realtime screens to refresh.
 */
package com.garlelio.translate.ui.realtime.detail

import com.garlelio.translate.database.updateRealtimeNameAndOtherJson
import com.garlelio.translate.database.entity.DBRealtime
import com.garlelio.translate.ui.realtime.home.HistoryActivity
import com.garlelio.translate.ui.realtime.home.RealtimeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.DataManager

/**
 * 后台保存录音记录
 */
internal fun saveRecordDeferred(realtime: DBRealtime) {
    val dataManager = DataManager.getInstance()
    // GlobalScope is tied to no screen, so the write keeps running after the caller closes; the
    // flags below are set before the write finishes.
    GlobalScope.launch(Dispatchers.IO) {
        dataManager.updateRealtimeNameAndOtherJson(realtime)
    }
    HistoryActivity.shouldRefresh = true
    RealtimeActivity.isFirstResume = true
}
