/*
 * Sends a chosen menu item for one record to the matching dialog: speaker editing, renaming or
 * delete confirmation. Each dialog gets a callback that holds the same record, so edits change
 * that object before the callback saves them. Any other item does nothing.
 */
package com.garlelio.translate.ui.realtime.home

import com.blankj.utilcode.util.GsonUtils
import com.garlelio.translate.database.entity.DBRealtime
import unnamed.MessageDialog
import unnamed.MoreAction
import unnamed.SaveSessionDialog
import unnamed.SpeakerEditDialog
import unnamed.StringMapTypeToken
import unnamed.TransClickListener

class RecordMenuItemHandler(private val activity: HistoryActivity, private val realtime: DBRealtime):
    (MoreAction) -> Unit {
    override fun invoke(it: MoreAction) {
        when (it) {
            // The record's otherJson is parsed into a string map to fill the dialog, and the
            // edited map comes back through SaveOtherJsonCallback.
            MoreAction.editSpeaker ->
                SpeakerEditDialog(activity,
                    GsonUtils.fromJson(
                        realtime.otherJson,
                        StringMapTypeToken().type),
                    SaveOtherJsonCallback(realtime)).show()

            MoreAction.editName ->
                SaveSessionDialog(activity, realtime.name ?: "", "重名录音会话").apply {
                    callback = RenameRecordCallback(realtime, activity)
                }.dialog.show()

            MoreAction.delete -> {
                val msgDialog = MessageDialog(activity)
                // The listener gets the dialog itself as well as the record.
                msgDialog.showConfirm(
                    "删除当前录音",
                    "删除之后不可恢复，是否确定删除当前录音会话？",
                    "取消",
                    "确定",
                    TransClickListener(activity, realtime, msgDialog, 6)
                )
            }

            else -> {}
        }
    }
}
