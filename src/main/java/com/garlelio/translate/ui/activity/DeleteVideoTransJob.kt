/*
 * Removes one stored record, matched only by the bean's id; the bean's other fields play no part
 * in the delete.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager
import com.garlelio.translate.database.AppDatabase as TeLiDatabase

internal class DeleteVideoTransJob(
        private val videoBean: DBVideoTrans
) {

    fun run() {
        val database: TeLiDatabase = DataManager.instance.database
        database.videoTransDao.deleteById(videoBean.id)
    }

}
