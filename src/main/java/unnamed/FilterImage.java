/*
 * The scan filter's picture: a copy of a bitmap's ARGB pixels that a RgbPixelProcessor works on
 * in place, and that toBitmap turns back into a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public final class FilterImage {
    final int width;
    final int height;
    final int[] pixels;

    public FilterImage(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    public RgbPixelProcessor getProcessor() {
        return new RgbPixelProcessor(this);
    }

    public Bitmap toBitmap() {
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
