/*
 * Reads colors, drawables and dimension sizes from styled attribute arrays and checks the font
 * scale. Each getter first tries the resource ID held at the index and loads it through the
 * context. It falls back to the array's own value only when there is no reference, the ID is 0, or
 * the load returns null.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

/**
 * Utility methods for reading values from resources.
 */
public final class ResourceUtils {
  private ResourceUtils() {}

  /**
   * Resolves a color state list for {@code index}, preferring the referenced color resource and
   * falling back to the value held by {@code tintTypedArray}.
   */
  public static ColorStateList resolveColorStateList(
      Context context, TintTypedArray tintTypedArray, int index) {
    // Using 0 as the default for getResourceId means a literal value with no reference skips
    // straight to the fallback.
    if (tintTypedArray.hasValue(index)) {
      int resourceId = tintTypedArray.getResourceId(index, 0);
      if (resourceId != 0) {
        ColorStateList value = context.getColorStateList(resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return tintTypedArray.getColorStateList(index);
  }

  /**
   * Gets a color state list for {@code index}, preferring the resource ID reference and falling
   * back to the inline resolved value.
   */
  public static ColorStateList getColorStateList(
      Context context, TypedArray typedArray, int index) {
    // Same lookup as resolveColorStateList, applied to a plain TypedArray.
    if (typedArray.hasValue(index)) {
      int resourceId = typedArray.getResourceId(index, 0);
      if (resourceId != 0) {
        ColorStateList value = context.getColorStateList(resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return typedArray.getColorStateList(index);
  }

  /**
   * Gets a dimension pixel size for {@code index}, resolving theme attribute references through
   * the theme of {@code context} and otherwise reading it from {@code typedArray}.
   */
  public static int getDimensionPixelSize(
      Context context, TypedArray typedArray, int index, int defaultValue) {
    TypedValue value = new TypedValue();
    boolean hasValue = typedArray.getValue(index, value);
    // A TYPE_ATTRIBUTE value is an unresolved theme attribute. Its id in value.data is looked up
    // in the context's theme, and defaultValue is used if the theme does not define it.
    if (hasValue && value.type == TypedValue.TYPE_ATTRIBUTE) {
      TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] {value.data});
      int resolved = ta.getDimensionPixelSize(0, defaultValue);
      // recycle hands back the temporary array once the size has been read, so it must not be used
      // afterwards.
      ta.recycle();
      return resolved;
    }
    return typedArray.getDimensionPixelSize(index, defaultValue);
  }

  /**
   * Gets a drawable for {@code index}, preferring the resource ID reference and falling back
   * to the inline resolved value otherwise.
   */
  public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
    if (typedArray.hasValue(index)) {
      int resourceId = typedArray.getResourceId(index, 0);
      if (resourceId != 0) {
        // Referenced drawables are loaded through AppCompatResources.getDrawable rather than through
        // the array.
        Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
        if (drawable != null) {
          return drawable;
        }
      }
    }
    return typedArray.getDrawable(index);
  }

  /** Returns true if the configuration's font scale is >= 1.3. */
  public static boolean isLargeFontScale(Context context) {
    // For example, scales of 1.3 and 2.0 return true, while 1.0 and 1.15 return false.
    return context.getResources().getConfiguration().fontScale >= 1.3f;
  }

}
