/*
 * Runnable that finishes the held activity when run, on whichever thread executes it.
 */
package unnamed;

import android.app.Activity;

public final class FinishActivityTask implements Runnable {
    public final Activity activity;

    public FinishActivityTask(
        Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
