/*
 * Clears a task's rows through the realtime and real-voice DAOs, both keyed by the task id.
 */
package com.garlelio.translate.database

import com.garlelio.translate.database.entity.DBTransTask
import unnamed.DataManager

fun DataManager.deleteTask(task: DBTransTask) {
    database.realtimeDao().deleteContent(task.id)
    database.realVoiceTransDao()?.deleteTask(task.id)
}
