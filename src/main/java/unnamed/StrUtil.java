/*
 * The string-building helpers the shrinker left behind for string concatenation: concat joins a
 * prefix and a value, builderOf starts a StringBuilder with a prefix, a number and a suffix for
 * the caller to finish.
 */
package unnamed;

public final class StrUtil {

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static StringBuilder builderOf(String prefix, int value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
