/*
 * Adds a file picked in Pdf2WordActivity to the stored records after checking for a duplicate by
 * type and URI string. Each outcome reports back on the UI thread: a toast when the file is
 * already stored or cannot be read, and a UiRunnable after a successful insert.
 */
package com.garlelio.translate.ui.activity

import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.DataManager
import unnamed.FileUtil
import unnamed.ToastRunnable
import unnamed.UiRunnable
import java.io.InputStream

internal class SaveUriJob2(
        private val fileUri: Uri,
        private val activity: Pdf2WordActivity
) {

    fun run() {
        LogUtils.d(
                "Selected file URI: $fileUri"
        )
        // 检查是否重复添加
        val colls: List<DBVideoTrans?>? =
                DataManager.instance.database.videoTransDao.listByTypeAndLang(
                        activity.type,
                        fileUri.toString()
                )
        // A non-empty match means this URI was already added for this type, so the job shows a
        // toast and returns without inserting.
        if (colls != null && colls.isNotEmpty()) {
            activity.runOnUiThread(ToastRunnable(4))
            return
        }
        // 尝试获取uri的输入流
        val inputStream: InputStream? = activity.contentResolver.openInputStream(fileUri)
        // A null read result ends the job with a toast, and nothing is inserted.
        val videoTrans: DBVideoTrans = FileUtil.readTrans(inputStream, fileUri) ?: run {
            activity.runOnUiThread(
                    ToastRunnable(5)
            )
            return
        }
        DataManager.instance.database.videoTransDao.insert(videoTrans)
        activity.runOnUiThread(UiRunnable(activity, 2))
    }

}
