/*
 * Runs the database's updateByType for the activity's current transType.
 */
package com.garlelio.translate.ui.activity

import unnamed.DataManager

fun VideoTransActivity.videoOnCreateCoroutine() {
    DataManager.getInstance().database.videoTransDao().updateByType(transType)
}
