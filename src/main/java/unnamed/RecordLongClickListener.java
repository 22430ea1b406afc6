/*
 * Handles long presses on rows of four different RecyclerView adapters, with the mode fixed at
 * construction choosing which adapter type and payload type the stored fields are cast to. Modes 0
 * to 2 expect a view holder as payload and look up the row by its current layout position, while
 * the default mode receives the row's DBRealtime record directly. Every branch returns true, so
 * the long press is consumed and no ordinary click follows it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelio.translate.database.entity.DBConversationTrans;
import com.garlelio.translate.database.entity.DBImageConver;
import com.garlelio.translate.database.entity.DBRealtime;
import com.garlelio.translate.database.entity.DBVideoTrans;
import com.garlelio.translate.ui.activity.ConversationTransActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RecordLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final RecyclerView.Adapter adapter;
    /**
     * Holds a view holder for modes 0 to 2 and a DBRealtime for the default mode; a mismatch fails
     * at the cast in onLongClick.
     */
    public final Object payload;

    public RecordLongClickListener(RecyclerView.Adapter adapter, Object obj, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.payload = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        int mode = this.mode;
        Object obj = this.payload;
        RecyclerView.Adapter adapter = this.adapter;
        switch (mode) {
            case 0:
                ConversationAdapter conversationAdapter = (ConversationAdapter) adapter;
                ConversationAdapter.MessageViewHolder messageViewHolder = (ConversationAdapter.MessageViewHolder) obj;
                Intrinsics.checkNotNullParameter(conversationAdapter, "this$0");
                Intrinsics.checkNotNullParameter(messageViewHolder, "this$1");
                ArrayList<DBConversationTrans> arrayList = conversationAdapter.getItems();
                Object item = arrayList.get(messageViewHolder.getLayoutPosition());
                Intrinsics.checkNotNullExpressionValue(item, "list[layoutPosition]");
                // Rows whose id is -1 get no delete prompt, yet the press is still reported as
                // handled.
                if (((DBConversationTrans) item).getId() != -1) {
                    // The position and record are captured at press time and passed, together with
                    // the dialog, to the DeleteRecordAction given to showConfirm.
                    int layoutPosition = messageViewHolder.getLayoutPosition();
                    Object selected = arrayList.get(messageViewHolder.getLayoutPosition());
                    Intrinsics.checkNotNullExpressionValue(selected, "list[layoutPosition]");
                    DBConversationTrans dBConversationTrans = (DBConversationTrans) selected;
                    ConversationTransActivity conversationTransActivity = conversationAdapter.getActivity();
                    conversationTransActivity.getClass();
                    MessageDialog dialog = new MessageDialog(conversationTransActivity, false);
                    // Four fixed strings are passed to showConfirm; the trailing 0 is forwarded to
                    // DeleteRecordAction unchanged.
                    dialog.showConfirm("\u63d0\u793a", "\u662f\u5426\u786e\u5b9a\u5220\u9664\u8bb0\u5f55\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", new DeleteRecordAction(conversationTransActivity, layoutPosition, dialog, dBConversationTrans, 0));
                }
                return true;
            case 1:
                ImageAdapter imageAdapter = (ImageAdapter) adapter;
                ImageAdapter.ImageViewHolder imageViewHolder = (ImageAdapter.ImageViewHolder) obj;
                int i = ((ImageAdapter.ImageViewHolder) null).viewType;
                Intrinsics.checkNotNullParameter(imageAdapter, "this$0");
                Intrinsics.checkNotNullParameter(imageViewHolder, "this$1");
                // The image row and its position are forwarded to the adapter's listener, which
                // decides what a long press does.
                DBImageConver dBImageConver = (DBImageConver) imageAdapter.getItems().get(imageViewHolder.getLayoutPosition());
                int layoutPosition2 = imageViewHolder.getLayoutPosition();
                imageAdapter.getListener().onItemLongClick(dBImageConver, layoutPosition2);
                return true;
            case 2:
                TransAdapter transAdapter = (TransAdapter) adapter;
                TransAdapter.TransHolder transHolder = (TransAdapter.TransHolder) obj;
                int i2 = ((TransAdapter.TransHolder) null).viewType;
                Intrinsics.checkNotNullParameter(transAdapter, "this$0");
                Intrinsics.checkNotNullParameter(transHolder, "this$1");
                // Same forwarding as the image case, with DBVideoTrans rows taken from
                // TransAdapter.
                DBVideoTrans dBVideoTrans = (DBVideoTrans) transAdapter.getItems().get(transHolder.getLayoutPosition());
                int layoutPosition3 = transHolder.getLayoutPosition();
                transAdapter.getListener().onItemAction(dBVideoTrans, layoutPosition3);
                return true;
            default:
                RealtimeListAdapter realtimeListAdapter = (RealtimeListAdapter) adapter;
                DBRealtime record = (DBRealtime) obj;
                Intrinsics.checkNotNullParameter(realtimeListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(record, "$record");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The pressed view goes to onMoreClick along with the record, so the callee
                // receives both the data and the view that was pressed.
                realtimeListAdapter.getOnMoreClick().invoke(record, view);
                return true;
        }
    }
}

/**
 * The confirm button of the delete prompt for a long-pressed conversation row (kind 0, the only
 * one): closes the dialog, deletes the record from the conversation table on a worker thread and
 * takes its row out of the screen's list at the position captured at press time.
 */
final class DeleteRecordAction implements View.OnClickListener {
    final ConversationTransActivity activity;
    final int position;
    final Dialog dialog;
    final DBConversationTrans record;
    final int kind;

    DeleteRecordAction(ConversationTransActivity activity, int position, Dialog dialog, DBConversationTrans record, int kind) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
        this.record = record;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        long id = record.getId();
        new Thread(() -> DataManager.Companion.getInstance().getRepository().conversationTransDao().deleteById(id)).start();
        ConversationAdapter adapter = activity.getAdapter();
        adapter.getItems().remove(position);
        adapter.notifyItemRemoved(position);
    }
}
