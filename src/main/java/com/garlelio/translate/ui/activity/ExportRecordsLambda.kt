/*
 * Builds the records export file on a separate coroutine, then shares it from the given activity,
 * or shows a toast when the export returns no file.
 */
package com.garlelio.translate.ui.activity

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import unnamed.ShareImageTaskHolder
import unnamed.ToastUtil

internal class ExportRecordsLambda(
  private val activity: RealVoiceActivity,
) {
  public suspend operator fun invoke(): Unit {
    val file = GlobalScope.async { ExportRecordsRequestLambda().invoke() }.await()
    if(file == null) {
      ToastUtil.show("暂无记录")
    } else {
      ShareImageTaskHolder.share(activity, file, null)
    }
  }
}
