/*
 * Runs the database's updateByType for the activity's current listType.
 */
package com.garlelio.translate.ui.activity

import unnamed.DataManager

fun DocumentTransActivity.documentOnCreateCoroutine() {
    DataManager.getInstance().database.videoTransDao().updateByType(listType)
}
