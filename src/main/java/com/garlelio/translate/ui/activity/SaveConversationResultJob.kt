/*
 * Stamps a face-to-face conversation with the current time, inserts it, and copies the returned id
 * back onto the object.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.database.entity.DBConversationTrans
import unnamed.DataManager

internal suspend fun Face2FaceTransActivity.saveConversationResultJob(data: DBConversationTrans) {
    data.createTime = System.currentTimeMillis()
    DataManager.instance().database.conversationTransDao().run {
        data.id = insert(data)
    }
}
