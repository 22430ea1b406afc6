/*
 * Builds and inserts one Chinese-to-English sample translation with both sides speakable; it is
 * run by the creation callback and by the 1-to-2 migration.
 */
package com.garlelio.translate.database

import com.garlelio.translate.database.entity.DBTextTrans
import unnamed.DataManager
import unnamed.Md5Util

internal suspend fun insertDefaultTextTrans() {
    val trans = DBTextTrans()
    trans.createTime = System.currentTimeMillis()
    trans.langFrom = "zh-CHS"
    trans.ttsLangFrom = "zh-CHS"
    trans.langTo = "en"
    trans.original = "多语种即时在线翻译，支持语音播报。"
    trans.result = "Multi-language real-time online translation, support voice broadcast."
    // Each hash covers the text plus its language code, so the same text in another language gets
    // a different key.
    trans.md5From = Md5Util.md5(trans.original + trans.langFrom)
    trans.md5To = Md5Util.md5(trans.result + trans.langTo)
    trans.fromSpeak = 1
    trans.toSpeak = 1

    DataManager.instance.database.textTransDao()?.insert(trans)
}
