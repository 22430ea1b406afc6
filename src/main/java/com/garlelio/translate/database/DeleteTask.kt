/*
 * Clears a task's rows through the content and task DAOs, both keyed by the task id.
 */
package com.garlelio.translate.database

import com.garlelio.translate.database.entity.DBTransTask
import unnamed.DataManager

fun DataManager.deleteTask(task: DBTransTask) {
    database.imageBjTransDao().deleteContent(task.id)
    database.transTaskDao()?.deleteTask(task.id)
}
