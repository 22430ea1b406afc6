/*
 * Builds instances from a boolean that the private constructor ignores.
 */
package unnamed;

public final class Flags {
    public static Flags of(boolean z) {
        return new Flags(z);
    }

    private Flags(boolean z) {
    }
}
