/*
 * Applies one of two upgrade-screen updates to a MainActivity, chosen by action. Action 0 hides
 * the upgrade helper and shows one string resource as its message. Any other value shows a fixed
 * toast, sets a different string resource as the message and makes the helper visible.
 */
package unnamed;

import com.garlelio.translate.R;
import kotlin.jvm.internal.Intrinsics;

import com.garlelio.translate.ui.activity.MainActivity;

public final class UpdateResultRunnable implements Runnable {
    public final int action;
    public final MainActivity activity;

    public UpdateResultRunnable(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                // Throws if the activity is null. A null upgradeHelper silently skips every helper
                // step, so only the toast in the non-zero branch can still appear.
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                UpgradeHelper upgradeHelper = mainActivity.upgradeHelper;
                if (upgradeHelper != null) {
                    upgradeHelper.setVisible(false);
                }
                UpgradeHelper upgradeHelper2 = mainActivity.upgradeHelper;
                if (upgradeHelper2 != null) {
                    upgradeHelper2.showMessage(mainActivity.getString(R.string.upgrade_downloading));
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ToastUtil.show("更新失败，请稍后重试");
                UpgradeHelper upgradeHelper3 = mainActivity.upgradeHelper;
                if (upgradeHelper3 != null) {
                    upgradeHelper3.showMessage(mainActivity.getString(R.string.upgrade_failed));
                }
                UpgradeHelper upgradeHelper4 = mainActivity.upgradeHelper;
                if (upgradeHelper4 != null) {
                    upgradeHelper4.setVisible(true);
                    return;
                }
                return;
        }
    }
}
