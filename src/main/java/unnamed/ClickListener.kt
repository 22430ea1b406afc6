/*
 * Handles long clicks for three list adapters, with the branch chosen by i. Value 0 confirms
 * deleting an image translation record, value 1 confirms deleting a history entry, and any other
 * value opens a result menu popup for a text translation. The constructor used decides which field
 * holds the adapter and which holds the holder, so object and targetObj swap roles between branch
 * 0 and branch 1. Every branch consumes the event.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.garlelio.translate.R
import com.garlelio.translate.database.entity.DBImageBjTransRecord
import com.garlelio.translate.database.entity.DBTextTrans

class ClickListener : View.OnLongClickListener {
    @JvmField
    val view: View
    @JvmField
    val targetObj: Any
    @JvmField
    val `object`: Any
    @JvmField
    val i: Int

    /**
     * Fixes i to 1. The holder goes in object and the adapter in targetObj, the reverse of the
     * other constructor's layout.
     */
    constructor(view: View, viewHandler: HistoryAdapter.HistoryViewHolder, obj: HistoryAdapter) {
        `object` = viewHandler
        this.view = view
        targetObj = obj
        i = 1
    }

    /**
     * Puts the adapter in object and the holder in targetObj. Branch 1 reads these fields the
     * other way round, so this layout matches branch 0 and the default branch.
     */
    constructor(obj2: RecyclerView.Adapter<*>, obj: RecyclerView.ViewHolder, view: View, i: Int) {
        `object` = obj2
        targetObj = obj
        this.view = view
        this.i = i
    }

    override fun onLongClick(view2: View): Boolean {
        when (i) {
            0 -> {
                val adapter = `object` as RecordAdapter
                val holder = targetObj as RecordAdapter.RecordViewHolder
                // layoutPosition picks the record currently shown at this holder's row.
                val record = adapter.records[holder.layoutPosition] as DBImageBjTransRecord

                val context = view.context
                val dialog = MessageDialog(context)
                val title = view.context.getString(R.string.prompt_delete)
                val message = view.context.getString(R.string.delete_record_ok)
                val cancelText = view.context.getString(R.string.cancel)
                val deleteText = view.context.getString(R.string.delete)
                dialog.showConfirm(
                    title,
                    message,
                    cancelText,
                    deleteText,
                    TransClickListener(dialog, 1, holder, adapter)
                )
            }

            1 -> {
                val holder = `object` as HistoryAdapter.HistoryViewHolder
                val adapter = targetObj as HistoryAdapter
                val context = view.context
                val dialog = MessageDialog(context)
                val title = view.context.getString(R.string.prompt_delete)
                val message = view.context.getString(R.string.delete_record_ok)
                val cancelText = view.context.getString(R.string.cancel)
                val deleteText = view.context.getString(R.string.delete)
                dialog.showConfirm(
                    title,
                    message,
                    cancelText,
                    deleteText,
                    TransClickListener(dialog, 3, holder, adapter)
                )
            }

            else -> {
                val adapter = `object` as TranslationHistoryAdapter
                val holder = targetObj as TranslationHistoryAdapter.TranslationViewHolder
                val items = adapter.items
                val trans = items[holder.layoutPosition] as DBTextTrans
                // Unlike the first two branches, this one takes its context from the clicked view.
                val context = view2.context
                val trans1 = items[holder.layoutPosition] as DBTextTrans
                val listener = RemoveItemListener(adapter, trans, holder)
                val resultMenuPopup: PopupWindow = ResultMenuPopup(context, trans1, listener)
                // The popup is placed at the holder's last touch point relative to the parent,
                // shifted left by pendingPosition and up by itemMargin. A touch at (300, 500) with
                // 20 and 40 gives (280, 460).
                resultMenuPopup.showAtLocation(
                    view.parent as View,
                    Gravity.TOP or Gravity.LEFT,
                    holder.touchX.toInt() - adapter.pendingPosition,
                    holder.touchY.toInt() - adapter.itemMargin
                )
            }
        }
        // Returning true marks the long click as consumed, so a plain click is not also delivered.
        return true
    }
}
