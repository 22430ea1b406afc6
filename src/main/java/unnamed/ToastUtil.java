/*
 * Shows toasts on the application context (MyApplication). Callers run on the main thread as well
 * as on worker threads and coroutines, so a call made off the main thread is posted to the main
 * looper; on the main thread the toast is shown at once.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garlelio.translate.MyApplication;

public final class ToastUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static Context getContext() {
        return MyApplication.Companion.getContext();
    }

    /**
     * A short toast.
     */
    public static void show(CharSequence message) {
        makeToast(message, Toast.LENGTH_SHORT);
    }

    /**
     * Same as show.
     */
    public static void showToast(CharSequence message) {
        makeToast(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence message) {
        makeToast(message, Toast.LENGTH_LONG);
    }

    private static void makeToast(CharSequence message, int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(getContext(), message, duration).show();
        } else {
            MAIN_HANDLER.post(() -> Toast.makeText(getContext(), message, duration).show());
        }
    }
}
