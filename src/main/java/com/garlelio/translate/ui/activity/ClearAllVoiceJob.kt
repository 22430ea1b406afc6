/*
 * Removes all stored voice records through voiceDao.clearAll, with no filter applied.
 */
package com.garlelio.translate.ui.activity

import unnamed.DataManager

class ClearAllVoiceJob {

    fun run() {
        DataManager.instance.database.realVoiceTransDao().clearAll()
    }

}
