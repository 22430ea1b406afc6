/*
 * Helpers for log text: maskString hides every second letter, digit or ideograph, and logSafely
 * writes non-empty messages at error level.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public final class LogMasker {
    public static String copyIfPresent(String message) {
        // Null or empty input yields an empty string rather than null.
        StringBuilder copy = new StringBuilder(512);
        if (!TextUtils.isEmpty(message)) {
            copy.append(message);
        }
        return copy.toString();
    }

    public static final Pattern charPattern =
            Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    public static String maskString(String originData) {
        if (TextUtils.isEmpty(originData)) {
            return originData;
        }
        final int length = originData.length();
        // handle string with only length == 1
        if (1 == length) {
            // A one-character string is masked completely.
            return String.valueOf('*');
        }
        StringBuilder obviousMetaBuilder = new StringBuilder(length);
        // Counts matching characters; every second one is masked.
        int validCharIndex = 1;
        for (int index = 0; index < length; index++) {
            char x = originData.charAt(index);

            if (charPattern.matcher(String.valueOf(x)).matches()) {
                char tmpBit = x;
                // For example, "ab-12" becomes "a*-1*": a and 1 are odd-numbered and kept, b and 2
                // are masked, and the dash is copied without being counted.
                if (validCharIndex % 2 == 0) {
                    tmpBit = '*';
                }
                obviousMetaBuilder.append(tmpBit);
                validCharIndex++;
            } else {
                obviousMetaBuilder.append(x);
            }
        }
        return obviousMetaBuilder.toString();
    }

    public static void logSafely(String TAG, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(TAG, copyIfPresent(msg));
    }
}
