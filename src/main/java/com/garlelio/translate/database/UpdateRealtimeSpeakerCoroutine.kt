/*
 * Despite the speaker wording, only otherJson of the given realtime record is passed to the DAO
 * update, keyed by its id.
 */
package com.garlelio.translate.database

import com.garlelio.translate.database.entity.DBRealtime
import unnamed.DataManager

fun DataManager.updateRealtimeSpeaker(realtime:DBRealtime){
    database.realtimeDao().updateTitle(realtime.id,realtime.otherJson)
}
