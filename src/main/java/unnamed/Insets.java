/*
 * Bounds with the two middle values fixed at zero, plus padding.
 */
package unnamed;

public final class Insets extends FloatBounds {
    public Insets(float horizontal, float vertical, float padding) {
        super(horizontal, vertical, 0f, 0f, padding);
    }
}
