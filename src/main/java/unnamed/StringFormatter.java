/*
 * String helpers in the shape the compiled Kotlin left behind: concat joins any values as text
 * (string templates), append is Kotlin's string plus (a null left side reads "null"), and
 * getString reads a stored string setting through PrefsUtil and fails, naming the expression,
 * when the result is null.
 */
package unnamed;

import com.garlelio.translate.MyApplication;

public final class StringFormatter {

    private StringFormatter() {
    }

    /**
     * Each value in turn as String.valueOf gives it, so a null part reads "null".
     */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String append(String text, Object other) {
        return text + other;
    }

    /**
     * Reads key from the app's preferences, defValue when unset. owner is whatever the caller
     * had at hand for the application (it is not used: PrefsUtil always reads the application's
     * file), and expression is the caller's source text for the null-check message.
     */
    public static String getString(Object owner, String key, String defValue, String expression) {
        String value = PrefsUtil.getString(MyApplication.Companion.getContext(), key, defValue);
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
        return value;
    }
}
