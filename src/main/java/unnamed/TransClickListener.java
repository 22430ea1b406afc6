/*
 * Routes clicks to one of eight handlers, chosen by kind, for several screens. Each constructor
 * stores its three objects in owner, extra and payload in its own order, and onClick casts them
 * back by kind. Most branches dismiss a confirmation dialog and then start work: a
 * customer-service chat request, removing a row from a list and deleting it in storage, or
 * launching a delete or upload coroutine. Non-deleting branches open a detail screen or switch a
 * tab. The deletes are launched without waiting, so the UI updates before the work in storage
 * finishes.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlelio.translate.data.beans.BjHome2DataBean;
import com.garlelio.translate.database.DeleteNewImageTransKt;
import com.garlelio.translate.database.DeleteTaskKt;
import com.garlelio.translate.database.entity.DBImageBjTransRecord;
import com.garlelio.translate.database.entity.DBRealtime;
import com.garlelio.translate.database.entity.DBTransTask;
import com.garlelio.translate.database.entity.TransType;
import com.garlelio.translate.ui.activity.AudioTransResultActivity;
import com.garlelio.translate.ui.activity.RecordDetailActivity;
import com.garlelio.translate.ui.base.BaseActivity;
import com.garlelio.translate.ui.realtime.detail.DeleteRecordCoroutineKt;
import com.garlelio.translate.ui.realtime.detail.TranscriptDetailActivity;
import com.garlelio.translate.ui.realtime.home.DeleteRecordContinuation;
import com.garlelio.translate.ui.realtime.home.HistoryActivity;
import com.garlelio.translate.ui.realtime.home.HistoryViewModel;
import com.garlelio.translate.ui.realtime.home.MoreItemClickAction;
import com.garlelio.translate.ui.realtime.home.RealtimeActivity;
import com.garlelio.translate.ui.realtime.transcript.StartTranscriptTask;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

import kotlin.Unit;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TransClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 through 7 each have a case, and any other value falls
     * through to the upload branch.
     */
    public final int kind;
    /**
     * The type of owner, extra and payload depends on kind; onClick casts them blindly, so a
     * mismatch throws ClassCastException.
     */
    public final Object owner;
    public final Object extra;
    public final Object payload;

    /**
     * Puts the activity in owner, the dialog in extra and the record in payload, the layout that
     * cases 5 to 7 read.
     */
    public TransClickListener(BaseActivity baseActivity, MessageDialog messageDialog, DBRealtime dBRealtime, int n) {
        this.kind = n;
        this.owner = baseActivity;
        this.extra = messageDialog;
        this.payload = dBRealtime;
    }

    /**
     * The first object goes to extra and the second to owner, the layout that cases 0, 2 and 4
     * read.
     */
    public TransClickListener(Object object, int n, Object object2, Object object3) {
        this.kind = n;
        this.extra = object;
        this.owner = object2;
        this.payload = object3;
    }

    /**
     * Puts the dialog in extra, with owner and payload in the order given.
     */
    public TransClickListener(Object object, Object object2, MessageDialog messageDialog, int n) {
        this.kind = n;
        this.owner = object;
        this.payload = object2;
        this.extra = messageDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Dialog messageDialog = (MessageDialog) this.extra;
                Context context = (Context) this.owner;
                ConfigManager configManager = (ConfigManager) this.payload;
                Intrinsics.checkNotNullParameter(messageDialog, "$dialog");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(configManager, "this$0");
                // The dialog closes before the chat request, so it goes away even when the request
                // fails.
                messageDialog.dismiss();
                BjHome2DataBean homeConfig = configManager.homeConfig;
                BjHome2DataBean.KefuBean kefuInfo;
                String corpId;
                // The corp id and url both come from the home config's kefu info; if the config or
                // kefu info is missing, null is sent for that field.
                if (homeConfig != null && (kefuInfo = homeConfig.getKefuInfo()) != null) {
                    corpId = kefuInfo.getCorpId();
                } else {
                    corpId = null;
                }
                String url = null;
                BjHome2DataBean currentConfig = configManager.homeConfig;
                if (currentConfig != null) {
                    BjHome2DataBean.KefuBean currentKefuInfo = currentConfig.getKefuInfo();
                    if (currentKefuInfo != null) {
                        url = currentKefuInfo.getUrl();
                    }
                }
                // Any exception while creating the API or sending the request is caught and shown
                // as a toast; nothing is rethrown.
                try {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = corpId;
                    req.url = url;
                    api.sendReq(req);
                }
                catch (Exception exception) {
                    ToastUtil.show("\u6253\u5f00\u5931\u8d25\uff0c\u8bf7\u786e\u8ba4\u662f\u5426\u5b89\u88c5\u4e86\u6700\u65b0\u7248\u5fae\u4fe1");
                }
                return;
            }
            case 1: {
                Dialog messageDialog = (MessageDialog) this.extra;
                RecyclerView.ViewHolder viewHolder = (RecordAdapter.RecordViewHolder) this.owner;
                RecordAdapter adapter = (RecordAdapter) this.payload;
                Intrinsics.checkNotNullParameter(messageDialog, "$dialog");
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                messageDialog.dismiss();
                // The layout position is used as the list index and for the removal notice, so
                // both refer to the same row.
                int position = viewHolder.getLayoutPosition();
                DataManager dataManager = DataManager.Companion.getInstance();
                ArrayList records = adapter.getRecords();
                DBImageBjTransRecord dBImageBjTransRecord = (DBImageBjTransRecord) records.get(position);
                Intrinsics.checkNotNullParameter(dBImageBjTransRecord, "imageTrans");
                // The storage delete runs on the IO dispatcher in the app-wide scope, so closing
                // the screen does not cancel it; the row is removed at once without waiting for
                // it.
                CoroutineUtils.launch(AppScope.INSTANCE, AppDispatchers.IO,
                        (scope, continuation) -> {
                            DeleteNewImageTransKt.deleteNewImageTrans(dataManager, dBImageBjTransRecord);
                            return Unit.INSTANCE;
                        }, 2);
                // The record is removed from the list before notifyItemRemoved, so the adapter's
                // count already matches the notice.
                records.remove(position);
                adapter.notifyItemRemoved(position);
                // The listener is called after the removal, so it sees the shorter list.
                adapter.getMListener().onRefresh();
                return;
            }
            case 2: {
                HistoryAdapter taskAdapter = (HistoryAdapter) this.extra;
                RecyclerView.ViewHolder viewHolder = (HistoryAdapter.HistoryViewHolder) this.owner;
                View view2 = (View) this.payload;
                Intrinsics.checkNotNullParameter(taskAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "this$1");
                Intrinsics.checkNotNullParameter(view2, "$view");
                // A voice task opens AudioTransResultActivity with only its id; any other type
                // opens RecordDetailActivity with name and id.
                DBTransTask task = (DBTransTask) taskAdapter.getTasks().get(viewHolder.getLayoutPosition());
                if (task.getType() == TransType.INSTANCE.getTYPE_VOICE()) {
                    Intent intent = new Intent(view2.getContext(), AudioTransResultActivity.class);
                    intent.putExtra("id", task.getId());
                    view2.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(view2.getContext(), RecordDetailActivity.class);
                    intent.putExtra("name", task.getName());
                    intent.putExtra("id", task.getId());
                    view2.getContext().startActivity(intent);
                }
                return;
            }
            case 3: {
                Dialog messageDialog = (MessageDialog) this.extra;
                RecyclerView.ViewHolder viewHolder = (HistoryAdapter.HistoryViewHolder) this.owner;
                HistoryAdapter taskAdapter = (HistoryAdapter) this.payload;
                Intrinsics.checkNotNullParameter(messageDialog, "$dialog");
                Intrinsics.checkNotNullParameter(viewHolder, "this$0");
                Intrinsics.checkNotNullParameter(taskAdapter, "this$1");
                messageDialog.dismiss();
                int position = viewHolder.getLayoutPosition();
                DataManager dataManager = DataManager.Companion.getInstance();
                ArrayList tasks = taskAdapter.getTasks();
                DBTransTask task = (DBTransTask) tasks.get(position);
                Intrinsics.checkNotNullParameter(task, "task");
                // Works like the image case above, but no listener is told of the removal.
                CoroutineUtils.launch(AppScope.INSTANCE, AppDispatchers.IO, (scope, continuation) -> {
                    DeleteTaskKt.deleteTask(dataManager, task);
                    return Unit.INSTANCE;
                }, 2);
                tasks.remove(position);
                taskAdapter.notifyItemRemoved(position);
                return;
            }
            case 4: {
                TranscriptDetailActivity activity = (TranscriptDetailActivity) this.extra;
                TextMode tab = (TextMode) this.owner;
                List tabs = (List) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(tab, "$tab");
                Intrinsics.checkNotNullParameter(tabs, "$tabs");
                // The view model's text mode is set first, then the pager moves with animation to
                // the tab's index in tabs.
                activity.getDetailViewModel().selectTab(tab);
                ActivityTranscriptDetailBinding transcriptDetailBinding = activity.binding;
                // A null binding means the activity's views were never set up; this throws rather
                // than moving the pager.
                if (transcriptDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int index = tabs.indexOf(tab);
                transcriptDetailBinding.viewPager.setCurrentItem(index, true);
                return;
            }
            case 5: {
                TranscriptDetailActivity activity = (TranscriptDetailActivity) this.owner;
                Dialog messageDialog = (MessageDialog) this.extra;
                DBRealtime dBRealtime = (DBRealtime) this.payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(messageDialog, "$dialog");
                Intrinsics.checkNotNullParameter(dBRealtime, "$record");
                // Launched in the activity's lifecycle scope, so it is cancelled with the
                // activity; the dialog is dismissed right after launch without waiting.
                CoroutineUtils.launch(CoroutineUtils.lifecycleScope(activity), null,
                        (scope, continuation) -> DeleteRecordCoroutineKt.deleteRecord(activity, dBRealtime, continuation), 3);
                messageDialog.dismiss();
                return;
            }
            case 6: {
                HistoryActivity activity = (HistoryActivity) this.owner;
                DBRealtime dBRealtime = (DBRealtime) this.payload;
                Dialog messageDialog = (MessageDialog) this.extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dBRealtime, "$record");
                Intrinsics.checkNotNullParameter(messageDialog, "$dialog");
                // The static flag on RealtimeActivity is set before the delete is launched,
                // whatever its outcome.
                RealtimeActivity.Companion.setFirstResume(true);
                HistoryViewModel viewModel = activity.getViewModel();
                // Runs in the view model's scope, so it outlives this activity's views but not the
                // view model.
                CoroutineUtils.launch(CoroutineUtils.viewModelScope(viewModel), null,
                        (scope, continuation) -> new DeleteRecordContinuation(viewModel, dBRealtime).run(continuation), 3);
                messageDialog.dismiss();
                return;
            }
            case 7: {
                RealtimeActivity realtimeActivity = (RealtimeActivity) this.owner;
                Dialog messageDialog = (MessageDialog) this.extra;
                DBRealtime dBRealtime = (DBRealtime) this.payload;
                Intrinsics.checkNotNullParameter(realtimeActivity, "this$0");
                Intrinsics.checkNotNullParameter(messageDialog, "$dialog");
                Intrinsics.checkNotNullParameter(dBRealtime, "$record");
                CoroutineUtils.launch(CoroutineUtils.lifecycleScope(realtimeActivity), null,
                        (scope, continuation) -> new MoreItemClickAction(realtimeActivity, dBRealtime).run(continuation), 3);
                messageDialog.dismiss();
                return;
            }
            default: {
                AudioTranslateViewModel viewModel = (AudioTranslateViewModel) this.owner;
                Activity activity = (Activity) this.payload;
                Dialog messageDialog = (MessageDialog) this.extra;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(messageDialog, "$dialog");
                // The isUploading flag stops a second upload on repeated clicks; it is set before
                // the coroutine launches, so a double tap starts only one.
                if (!viewModel.isUploading) {
                    viewModel.isUploading = true;
                    // The progress dialog is built once per activity, is not cancelable by
                    // touch or back, and is reused by later uploads from the same activity.
                    if (viewModel.translationRepository == null
                            || viewModel.translationRepository.getOwnerActivity() != activity) {
                        (viewModel.translationRepository = new RotatableTextDialog(activity, "\u6b63\u5728\u4e0a\u4f20...")).setCanceledOnTouchOutside(false);
                        Dialog progressDialog = viewModel.translationRepository;
                        Intrinsics.checkNotNull(progressDialog);
                        progressDialog.setCancelable(false);
                        progressDialog.setOwnerActivity(activity);
                    }
                    RotatableTextDialog progressDialog = viewModel.translationRepository;
                    if (progressDialog != null) {
                        // Shown at rotation 0 before the transcript task starts.
                        progressDialog.rotateAndShow(0.0F);
                    }
                    CoroutineUtils.launch(CoroutineUtils.viewModelScope(viewModel), null,
                            (scope, continuation) -> new StartTranscriptTask(viewModel).run(continuation), 3);
                }
                // The confirmation dialog is dismissed in both branches, even when an upload is
                // already running.
                messageDialog.dismiss();
                return;
            }
        }
    }
}
