/*
 * Deletes one conversation translation row, matched only by the id of the entity given at
 * construction.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.database.entity.DBConversationTrans
import unnamed.DataManager

internal class DeleteConversationTransLambda(
  private val dbConversationTrans: DBConversationTrans,
) {
  public suspend operator fun invoke(): Unit {
    DataManager.instance.database.conversationTransDao().deleteById(dbConversationTrans.id)
  }
}
