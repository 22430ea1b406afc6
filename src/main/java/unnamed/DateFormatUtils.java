/*
 * Small app-wide helpers gathered under one name: the two date formats used for record names and
 * list times, the status bar height, copying text to the clipboard, opening the login screen after
 * a forced logout, and turning the stored text-to-speech speed into a playback speed. Everything
 * that needs a context uses the application context (MyApplication).
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.garlelio.translate.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatUtils {

    /**
     * Names new records and sessions, for example "2024-05-01 10:20:30".
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Record times in lists, for example "2024-05-01 10:20".
     */
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Day folders of uploaded files, for example "20240501".
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    private DateFormatUtils() {
    }

    /**
     * The system's status_bar_height dimension in pixels, or 0 when the system has none.
     */
    public static int getStatusBarHeight() {
        Resources resources = MyApplication.Companion.getContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Same as getStatusBarHeight.
     */
    public static int statusBarHeight() {
        return getStatusBarHeight();
    }

    /**
     * Puts text on the clipboard as plain text.
     */
    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.Companion.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Same as copyToClipboard.
     */
    public static void copyText(String text) {
        copyToClipboard(text);
    }

    /**
     * Opens the login screen; the session itself has already been logged out by whoever asked
     * for this. newTask adds FLAG_ACTIVITY_NEW_TASK, needed when context is not an activity.
     * The screen is named by its class name, so these helpers don't need the screens to build.
     */
    public static void handleLogout(Context context, boolean newTask) {
        Intent intent = new Intent().setClassName(context, "com.garlelio.translate.ui.activity.LoginActivity");
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The stored speed (the settings' "string_tts_speed", default "1") is already a rate where 1
     * is normal speed, so it is used as the playback speed unchanged.
     */
    public static float toPlaybackSpeed(float speed) {
        return speed;
    }

    /**
     * Same as toPlaybackSpeed.
     */
    public static float toSpeed(float speed) {
        return toPlaybackSpeed(speed);
    }
}
