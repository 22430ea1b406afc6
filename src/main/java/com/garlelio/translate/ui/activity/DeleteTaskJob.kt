/*
 * Deletes every stored record whose type matches the activity's current type.
 */
package com.garlelio.translate.ui.activity

import unnamed.DataManager

internal class DeleteTaskJob(
        private val activity: Pdf2WordActivity
) {

    fun run() {
        val dao = DataManager.instance.database.videoTransDao
        dao.deleteByType(activity.type)
    }

}
