/*
 * Passes the name and otherJson of the given realtime record to the DAO update for the row with
 * its id.
 */
package com.garlelio.translate.database

import com.garlelio.translate.database.entity.DBRealtime
import unnamed.DataManager

fun DataManager.updateRealtimeNameAndOtherJson(realtime:DBRealtime){
    database.realtimeDao().updateContent(realtime.id,realtime.name,realtime.otherJson)
}
