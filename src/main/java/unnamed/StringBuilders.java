/*
 * The string-building helper the shrinker left behind for string concatenation: appendAndBuild
 * finishes a started StringBuilder with two more parts and returns the text.
 */
package unnamed;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
