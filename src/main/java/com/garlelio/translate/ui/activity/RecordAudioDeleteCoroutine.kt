/*
 * Deletes the stored audio translation row that matches the given entry's id.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.database.entity.DBAudioTrans
import unnamed.DataManager

fun recordAudioDeleteCoroutine(dbAudioTrans: DBAudioTrans){
    DataManager.getInstance().database.audioTransDao().deleteById(dbAudioTrans.id)
}
