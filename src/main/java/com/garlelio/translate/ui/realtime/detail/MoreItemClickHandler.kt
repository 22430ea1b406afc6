/*
 * Turns each choice in the detail screen's "more" menu into a dialog: speaker editing, renaming,
 * or delete confirmation. Each dialog is wired to a handler that acts on the current record.
 * Sharing the text starts ShareContentLauncher; other items do nothing.
 */
package com.garlelio.translate.ui.realtime.detail

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import unnamed.MessageDialog
import unnamed.MoreAction
import unnamed.SaveSessionDialog
import unnamed.SpeakerEditDialog
import unnamed.TransClickListener

class MoreItemClickHandler(
    private val activity: TranscriptDetailActivity
) : (MoreAction) -> Unit {
    override fun invoke(it: MoreAction) {
        // The record is read once per click, so each dialog works on the value that is current at
        // that moment.
        val dbRealtime = activity.detailViewModel.realtimeRecordState.value
        when (it) {
            MoreAction.editSpeaker -> {
                // Parses otherJson as a string-to-string map; the dialog edits it and
                // SpeakerMapSaveHandler saves the result.
                val bean = GsonUtils.fromJson<Map<String, String>>(dbRealtime.otherJson, object : TypeToken<Map<String, String>>() {}.type)
                SpeakerEditDialog(
                    activity, bean,
                    SpeakerMapSaveHandler(activity)
                ).show()
            }
            MoreAction.editName -> {
                // A null name opens the dialog with an empty field.
                val renameDialog = SaveSessionDialog(activity, dbRealtime.name ?: "", "重名录音会话")
                renameDialog.callback = RenameRecordHandler(activity)
                renameDialog.dialog.show()
            }
            MoreAction.delete -> {
                val dialog = MessageDialog(activity)
                dialog.showConfirm(
                    "删除当前录音",
                    "删除之后不可恢复，是否确定删除当前录音会话？",
                    "取消", "确定", TransClickListener(activity, dialog, dbRealtime, 5)
                )
            }
            MoreAction.shareText -> ShareContentLauncher(activity)()
            else -> {}
        }
    }
}
