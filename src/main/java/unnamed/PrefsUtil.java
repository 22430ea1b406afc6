/*
 * Reads and writes the app's settings and counters in one SharedPreferences file, opened through
 * the application context (MyApplication). Every call takes a context only because its callers
 * pass one; the file is the same whichever context that is. Writes use apply, so they are
 * asynchronous but visible to the next read at once. The int and float methods take the value
 * first and the context last, the others take the context first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlelio.translate.MyApplication;

public final class PrefsUtil {

    private PrefsUtil() {
    }

    /**
     * The default preferences file of the package, "<package name>_preferences".
     */
    private static SharedPreferences prefs() {
        Context app = MyApplication.Companion.getContext();
        return app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns defValue, which may be null, when nothing is stored under key.
     */
    public static String getString(Context context, String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * A null value removes the key, so a later getString returns its default again.
     */
    public static void putString(Context context, String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(int defValue, String key, Context context) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(int value, String key, Context context) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Same as putInt.
     */
    public static void saveInt(int value, String key, Context context) {
        putInt(value, key, context);
    }

    /**
     * The default is a whole number (callers pass for example 16 for a text size in sp).
     */
    public static float getFloat(int defValue, String key, Context context) {
        return prefs().getFloat(key, defValue);
    }
}
