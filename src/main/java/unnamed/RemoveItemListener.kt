/*
 * Deletes one translation history row. The DBTextTrans record is deleted on the IO dispatcher in
 * the background without being awaited. Meanwhile the row at the holder's current layoutPosition
 * is removed from the adapter's items right away, and the adapter and its listener are notified.
 */
package unnamed

import com.garlelio.translate.database.entity.DBTextTrans
import com.garlelio.translate.ui.adapter.deleteDB

class RemoveItemListener(
    private val adapter: TranslationHistoryAdapter,
    private val trans: DBTextTrans,
    private val holder: TranslationHistoryAdapter.TranslationViewHolder
) : ResultMenuPopup.ResultActionListener {
    override fun onDeleteRequested() {
        CoroutineUtils.launch(
            AppDispatchers.scope,
            IoDispatcher,
            { deleteDB(trans) },
            2
        )
        val index = holder.layoutPosition
        adapter.items.removeAt(index)
        adapter.notifyItemRemoved(index)
        adapter.listener.onRefresh()
    }
}
