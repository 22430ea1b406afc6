/*
 * Handles long presses on rows of four different RecyclerView adapters, with the mode fixed at
 * construction choosing which adapter type and payload type the stored fields are cast to. Modes 0
 * to 2 expect a view holder as payload and look up the row by its current layout position, while
 * the default mode receives the row's DBRealtime record directly. Every branch returns true, so
 * the long press is consumed and no ordinary click follows it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelio.translate.database.entity.DBConversationTrans;
import com.garlelio.translate.database.entity.DBImageConver;
import com.garlelio.translate.database.entity.DBRealtime;
import com.garlelio.translate.database.entity.DBVideoTrans;
import com.garlelio.translate.ui.activity.ConversationTransActivity;

import java.util.ArrayList;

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
                NullChecks.checkNotNullParameter(conversationAdapter, "this$0");
                NullChecks.checkNotNullParameter(messageViewHolder, "this$1");
                ArrayList<DBConversationTrans> arrayList = conversationAdapter.items;
                Object item = arrayList.get(messageViewHolder.getLayoutPosition());
                NullChecks.checkNotNullExpressionValue(item, "list[layoutPosition]");
                // Rows whose id is -1 get no delete prompt, yet the press is still reported as
                // handled.
                if (((DBConversationTrans) item).getId() != -1) {
                    // The position and record are captured at press time and passed, together with
                    // the dialog, to the DeleteRecordAction given to showConfirm.
                    int layoutPosition = messageViewHolder.getLayoutPosition();
                    Object selected = arrayList.get(messageViewHolder.getLayoutPosition());
                    NullChecks.checkNotNullExpressionValue(selected, "list[layoutPosition]");
                    DBConversationTrans dBConversationTrans = (DBConversationTrans) selected;
                    ConversationTransActivity conversationTransActivity = conversationAdapter.activity;
                    conversationTransActivity.getClass();
                    MessageDialog dialog = new MessageDialog(conversationTransActivity, false, 2, null);
                    // Four fixed strings are passed to showConfirm; the trailing 0 is forwarded to
                    // DeleteRecordAction unchanged.
                    dialog.showConfirm("\u63d0\u793a", "\u662f\u5426\u786e\u5b9a\u5220\u9664\u8bb0\u5f55\uff1f", "\u53d6\u6d88", "\u786e\u5b9a", new DeleteRecordAction(conversationTransActivity, layoutPosition, dialog, dBConversationTrans, 0));
                }
                return true;
            case 1:
                ImageAdapter imageAdapter = (ImageAdapter) adapter;
                ImageAdapter.ImageViewHolder imageViewHolder = (ImageAdapter.ImageViewHolder) obj;
                int i = ((ImageAdapter.ImageViewHolder) null).viewType;
                NullChecks.checkNotNullParameter(imageAdapter, "this$0");
                NullChecks.checkNotNullParameter(imageViewHolder, "this$1");
                // The image row and its position are forwarded to the adapter's listener, which
                // decides what a long press does.
                DBImageConver dBImageConver = (DBImageConver) imageAdapter.items.get(imageViewHolder.getLayoutPosition());
                int layoutPosition2 = imageViewHolder.getLayoutPosition();
                imageAdapter.listener.onItemLongClick(dBImageConver, layoutPosition2);
                return true;
            case 2:
                TransAdapter transAdapter = (TransAdapter) adapter;
                TransAdapter.TransHolder transHolder = (TransAdapter.TransHolder) obj;
                int i2 = ((TransAdapter.TransHolder) null).viewType;
                NullChecks.checkNotNullParameter(transAdapter, "this$0");
                NullChecks.checkNotNullParameter(transHolder, "this$1");
                // Same forwarding as the image case, with DBVideoTrans rows taken from
                // TransAdapter.
                DBVideoTrans dBVideoTrans = (DBVideoTrans) transAdapter.items.get(transHolder.getLayoutPosition());
                int layoutPosition3 = transHolder.getLayoutPosition();
                transAdapter.listener.onItemLongClick(dBVideoTrans, layoutPosition3);
                return true;
            default:
                RealtimeListAdapter realtimeListAdapter = (RealtimeListAdapter) adapter;
                DBRealtime record = (DBRealtime) obj;
                int i3 = ((RealtimeListAdapter.RecordViewHolder) null).VIEW_TYPE_RECORD;
                NullChecks.checkNotNullParameter(realtimeListAdapter, "this$0");
                NullChecks.checkNotNullParameter(record, "$record");
                NullChecks.checkNotNullExpressionValue(view, "it");
                // The pressed view goes to onMoreClick along with the record, so the callee
                // receives both the data and the view that was pressed.
                realtimeListAdapter.onMoreClick.invoke(record, view);
                return true;
        }
    }
}
