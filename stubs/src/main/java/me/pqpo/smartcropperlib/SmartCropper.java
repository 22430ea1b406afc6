/*
 * Stand-in for the SmartCropper library (not served by any registry here; its edge detection is
 * native code). scan proposes the whole image's corners; crop straightens the quadrilateral given
 * by four points (left-top, right-top, right-bottom, left-bottom) into an upright rectangle.
 */
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

public final class SmartCropper {
    private SmartCropper() {
    }

    public static Point[] scan(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    public static Bitmap crop(Bitmap bitmap, Point[] points) {
        Point lt = points[0], rt = points[1], rb = points[2], lb = points[3];
        int width = (int) Math.max(distance(lt, rt), distance(lb, rb));
        int height = (int) Math.max(distance(lt, lb), distance(rt, rb));
        if (width < 1 || height < 1) throw new IllegalArgumentException("empty crop area");
        float[] src = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
