/*
 * One listener class serves several buttons of a RealtimeMoreDialog and picks the action by the
 * actionId fixed at construction. Every handled action ends by dismissing the dialog, except a
 * blocked speaker edit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.garlelio.translate.database.entity.DBRealtime;
import com.garlelio.translate.ui.realtime.transcript.AudioTranscriptActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final RealtimeMoreDialog dialog;

    public ActionClickListener(RealtimeMoreDialog realtimeMoreDialog, int actionId) {
        this.actionId = actionId;
        this.dialog = realtimeMoreDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        RealtimeMoreDialog this$0 = this.dialog;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getOnMoreItemClick().invoke(MoreAction.shareText);
                this$0.dismiss();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Speaker editing is only allowed when the record's status is 1. Otherwise a toast
                // asks the user to wait for transcription, and the dialog stays open.
                if (this$0.getDbRealtime().getStatus() != 1) {
                    ToastUtil.show("请等待转写完成");
                } else {
                    this$0.getOnMoreItemClick().invoke(MoreAction.editSpeaker);
                    this$0.dismiss();
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getOnMoreItemClick().invoke(MoreAction.editName);
                this$0.dismiss();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                AudioTranscriptActivity.Companion companion = AudioTranscriptActivity.Companion;
                Context context = this$0.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                DBRealtime dbRealtime = this$0.getDbRealtime();
                // Opens AudioTranscriptActivity with the record's audio URL, its name and the
                // record itself, not translating.
                companion.start(context, dbRealtime.getAudioUrl(), dbRealtime.getName(), dbRealtime, false);
                this$0.dismiss();
                return;
            // Any id other than 0 to 3 lands here, so an unlisted id such as 4 or 7 also requests
            // deletion.
            default:
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getOnMoreItemClick().invoke(MoreAction.delete);
                this$0.dismiss();
                return;
        }
    }
}
