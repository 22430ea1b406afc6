/*
 * Shown by Pdf2WordActivity for a picked file copied to path: names the file and what converting
 * it costs (config). Its start button adds the file to the screen's list as a record not started
 * yet (status 1) and hands it to onTransClick, whose login, membership and size checks decide
 * whether the conversion starts; cancel leaves the list as it was.
 */
package com.garlelio.translate.ui.activity

import android.app.AlertDialog
import com.garlelio.translate.database.entity.DBVideoTrans
import unnamed.FileUtil
import java.io.File

class ChooseFileBusiDialog(activity: Pdf2WordActivity, config: String, path: String) :
    AlertDialog(activity) {

    init {
        val file = File(path)
        setTitle(file.name)
        setMessage(config)
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
        setButton(BUTTON_POSITIVE, "开始转换") { _, _ ->
            val videoBean = DBVideoTrans()
            videoBean.name = file.name
            videoBean.filePath = path
            videoBean.uri = path
            videoBean.size = file.length()
            videoBean.suffix = FileUtil.getSuffix(file.name)
            videoBean.type = activity.type
            videoBean.createTime = System.currentTimeMillis()
            activity.mListAdapter.items.add(0, videoBean)
            activity.mListAdapter.notifyItemInserted(0)
            activity.updateListVisibility()
            activity.onTransClick(videoBean)
        }
    }
}
