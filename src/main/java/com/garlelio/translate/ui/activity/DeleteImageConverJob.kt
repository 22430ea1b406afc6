/*
 * Deletes one image conversion record matched by the bean's id. No other field of the bean is
 * used. ConfirmAction, below, is the delete dialog's confirm button that runs it.
 */
package com.garlelio.translate.ui.activity

import android.view.View
import com.garlelio.translate.database.entity.DBImageConver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import unnamed.DataManager
import unnamed.MessageDialog

internal suspend inline fun Image2ExcelActivity.deleteImageConverJob(bean: DBImageConver) {
    bean.let {
        DataManager.instance().database.imageCoverDao().deleteById(it.id)
    }
}

/**
 * Confirm button of Image2ExcelActivity's delete dialog (kind 2): the dialog closes, the record is
 * deleted off the main thread, then its row leaves the list.
 */
class ConfirmAction(
    private val activity: Image2ExcelActivity,
    private val position: Int,
    private val dialog: MessageDialog,
    private val bean: DBImageConver,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        GlobalScope.launch(Dispatchers.IO) {
            activity.deleteImageConverJob(bean)
            activity.runOnUiThread {
                activity.adapter.items.remove(bean)
                activity.adapter.notifyItemRemoved(position)
                activity.updateEmptyState()
            }
        }
    }
}
