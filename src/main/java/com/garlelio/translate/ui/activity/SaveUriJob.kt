/*
 * Imports a picked document URI as a new task record. It skips URIs already recorded for the
 * current listType, parses the opened stream into a record, stores it, and tells the activity on
 * the UI thread.
 */
package com.garlelio.translate.ui.activity

import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBVideoTrans
import java.io.InputStream
import unnamed.DataManager
import unnamed.FileUtil
import unnamed.toast

internal suspend inline fun DocumentTransActivity.saveUriJob(fileUri: Uri){
    LogUtils.d("Selected file URI: $fileUri")
    val dao = DataManager.instance().database.videoTransDao()
    // The lookup passes listType and the URI string, and any non-empty result counts as a
    // duplicate.
    val collection: List<DBVideoTrans?>? = dao.listByTypeAndLang(
        listType,
        fileUri.toString()
    )
    // 同一文件已存在任务时不再重复添加
    if(collection != null && collection.isNotEmpty()) {
        runOnUiThread { getString(R.string.res_task_exists).toast() }
        return
    }
    val input: InputStream?
    val db: DBVideoTrans?
    input = application.contentResolver.openInputStream(fileUri)
    db = FileUtil.readVideoTrans(input, fileUri)
    // A null parse result ends the job with a failure toast, so nothing is inserted.
    if (db == null) {
        runOnUiThread { getString(R.string.res_parse_fail).toast() }
        return
    }
    DataManager.instance().database.videoTransDao().insert(db)
    // onTransSuccess runs only after the insert returns.
    runOnUiThread {
        onTransSuccess()
    }
}
