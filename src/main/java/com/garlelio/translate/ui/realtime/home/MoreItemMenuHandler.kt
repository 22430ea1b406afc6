/*
 * Turns a tapped menu item for one record into a dialog. Renaming opens a save-session dialog
 * whose callback renames the record. Speaker editing parses the record's otherJson into a string
 * map and opens a speaker editor that saves through SaveOtherJsonCallback. Deletion shows a
 * confirm dialog whose listener receives the activity, the dialog and the record.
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

/**
 * 对各个菜单项目的点击事件的处理
 */
class MoreItemMenuHandler(
    private val activity: RealtimeActivity,
    private val record: DBRealtime
) : Function1<MoreAction, Unit> {

    override fun invoke(action: MoreAction) {
        when (action) {
            MoreAction.editName -> {
                // A record with no name opens the dialog with an empty string.
                SaveSessionDialog(
                    activity, record.name ?: "", "重名录音会话"
                ).also {
                    it.callback = RenameRecordCallback2(record, activity)
                }.dialog.show()
            }

            MoreAction.editSpeaker -> {
                val json = record.otherJson
                // Gson needs the TypeToken's type to build a Map<String, String> rather than a raw
                // map.
                val otherMap =
                    GsonUtils.fromJson<Map<String, String>>(
                        json,
                        StringMapTypeToken().type
                    )
                SpeakerEditDialog(activity, otherMap, SaveOtherJsonCallback(record)).show()
            }

            MoreAction.delete -> {
                MessageDialog(activity).also {
                    it.showConfirm(
                        "删除当前录音", "删除之后不可恢复，是否确定删除当前录音会话？",
                        "取消", "确定", TransClickListener(activity, it, record, 7)
                    )
                }
            }

            else -> {}
        }
    }
}
