/*
 * Inserts the converted real-voice result into the database and writes the new row id back onto
 * the same response object.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.recognition.model.OcrKdRespone
import unnamed.DataManager

internal class SaveRealVoiceItemLambda(
  private val resultBean: OcrKdRespone,
) {
  public suspend operator fun invoke(): Unit {
    val dao = DataManager.instance.database.realVoiceTransDao()
    val id = dao.insert(resultBean.toDBZRealvoiceJTrans())
    resultBean.dbId = id
  }
}
