/*
 * Saves a conversation translation with its creation time and keeps the id the database assigns,
 * then on the main thread appends it to the list and scrolls down.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.data.beans.TransBjAudio2Result
import com.garlelio.translate.database.entity.DBConversationTrans
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DataManager
import unnamed.TtsSettings

suspend fun ConversationTransActivity.conversationSaveResultCoroutine(data: DBConversationTrans, result: TransBjAudio2Result){
    data.createTime = System.currentTimeMillis()
    data.id = DataManager.getInstance().database.conversationTransDao().insert(data)
    withContext(Dispatchers.Main){
        // needPlay is 1 only if auto-play is on and the result should be spoken.
        data.needPlay = if (TtsSettings.getInstance().isAutoPlay && result.isToSpeak) 1 else 0
        adapter.items.add(data)
        adapter.notifyItemInserted(adapter.items.size - 1)
        scrollToBottom(true)
    }
}
