/*
 * Dismisses a MessageDialog on click, with one class serving several click sites chosen by kind.
 * Every branch checks the dialog for null and then dismisses it.
 */
package unnamed;

import android.view.View;

import com.garlelio.translate.ui.fragment.PersonalFragment;
import com.garlelio.translate.ui.realtime.transcript.TranscriptActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final MessageDialog dialog;

    public DialogDismissListener(MessageDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 1 to 4 pass "this$0" to the null check, while 0, 5 and any other value pass
        // "$dialog"; every kind, including values outside 0 to 5, ends with a dismiss.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
            case 1: {
                int ignored = MessageDialog.ZERO;
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                this.dialog.dismiss();
                break;
            }
            case 2: {
                int ignored = MessageDialog.ZERO;
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                this.dialog.dismiss();
                break;
            }
            case 3: {
                int ignored = MessageDialog.ZERO;
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                this.dialog.dismiss();
                break;
            }
            case 4: {
                int ignored = MessageDialog.ZERO;
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                this.dialog.dismiss();
                break;
            }
            case 5: {
                int ignored = PersonalFragment.initialValue;
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
            }
            default: {
                int ignored = TranscriptActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
                this.dialog.dismiss();
                break;
            }
        }

    }
}
