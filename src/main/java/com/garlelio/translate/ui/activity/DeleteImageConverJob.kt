/*
 * Deletes one image conversion record matched by the bean's id. No other field of the bean is
 * used.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.database.entity.DBImageConver
import unnamed.DataManager

internal suspend inline fun Image2ExcelActivity.deleteImageConverJob(bean: DBImageConver) {
    bean.let {
        DataManager.instance().database.imageCoverDao().deleteById(it.id)
    }
}
