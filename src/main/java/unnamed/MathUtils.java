/*
 * Clamps value into [min, max]: clamp(15, 0, 10) gives 10, and clamp(-3, 0, 10) gives 0.
 */
package unnamed;

public final class MathUtils {
  private MathUtils() {
  }

  public static int clamp(int value, int min, int max) {
    int ret;
    if (value < min) {
      ret = min;
    }
    else if (value > max) {
      ret = max;
    }
    else {
      ret = value;
    }
    return ret;
  }
}
