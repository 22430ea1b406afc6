/*
 * Deletes every conversation translation row through the conversation DAO, as a suspending call.
 */
package com.garlelio.translate.ui.activity

import unnamed.DataManager

internal class ClearAllConversationLambda {
  public suspend operator fun invoke(): Unit {
    DataManager.instance.database.conversationTransDao().deleteAll()
  }
}
