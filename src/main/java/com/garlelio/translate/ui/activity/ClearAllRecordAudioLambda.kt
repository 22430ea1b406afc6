/*
 * Deletes every audio translation row through the audio DAO, as a suspending call.
 */
package com.garlelio.translate.ui.activity

import unnamed.DataManager

internal class ClearAllRecordAudioLambda {
  public suspend operator fun invoke(): Unit {
    DataManager.instance.database.audioTransDao().deleteAll()
  }
}
