/*
 * Click handler for TranscriptActivity whose mode, fixed at construction, picks the action: mode 0
 * flips the stored rotation preference and animates to the new state, while any other mode acts as
 * a back press.
 */
package unnamed;

import android.view.View;

import com.garlelio.translate.MyApplication;
import com.garlelio.translate.ui.realtime.transcript.TranscriptActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TranscriptClickListener implements View.OnClickListener {
    public final int mode;
    public final TranscriptActivity activity;

    public TranscriptClickListener(TranscriptActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        TranscriptActivity activity = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                LanguageSettings.INSTANCE.getClass();
                MyApplication.Companion companion = MyApplication.INSTANCE;
                companion.getClass();
                MyApplication application = MyApplication.Companion.getInstance();
                companion.getClass();
                // Reads the current kRealtimeUIRotation value, false when unset, and stores its
                // negation; for example, stored false becomes true.
                PrefsUtil.putBoolean(application, "kRealtimeUIRotation", !PrefsUtil.getBoolean(MyApplication.Companion.getInstance(), "kRealtimeUIRotation", false));
                companion.getClass();
                // The preference is read back after the write, so in the example above
                // animateRotation receives true and true.
                activity.animateRotation(true, PrefsUtil.getBoolean(MyApplication.Companion.getInstance(), "kRealtimeUIRotation", false));
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
        }
    }
}
