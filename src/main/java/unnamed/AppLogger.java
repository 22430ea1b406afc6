/*
 * The push SDK's log helper that HexUtil reports conversion failures through: log writes the
 * message under the tag to the Android error log.
 */
package unnamed;

import android.util.Log;

public final class AppLogger {
    private AppLogger() {
    }

    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}
