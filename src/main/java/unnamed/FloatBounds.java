/*
 * Five float values, as Insets builds them: horizontal, vertical, the two middle values (zero for
 * Insets) and a padding. The library they come from is not identified.
 */
package unnamed;

public class FloatBounds {
    public final float horizontal;
    public final float vertical;
    public final float first;
    public final float second;
    public final float padding;

    public FloatBounds(float horizontal, float vertical, float first, float second, float padding) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.first = first;
        this.second = second;
        this.padding = padding;
    }
}
