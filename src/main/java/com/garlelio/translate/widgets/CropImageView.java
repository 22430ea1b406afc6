/*
 * The crop screen's picture with a four-cornered crop frame on it. The picture is fitted into the
 * view (actLeft/actTop give where it lands, the scale how large); the frame's corners are kept in
 * the picture's own pixels, in the order left-top, right-top, right-bottom, left-bottom. Dragging
 * near a corner moves that corner with the finger, held inside the picture; the area outside the
 * frame is dimmed. setImageToCrop shows a new picture with a frame found by SmartCropper.scan when
 * auto scan is on, else around the whole picture (as reset does). isReady tells whether the
 * frame, as the user left it, is a usable (convex) quadrilateral.
 */
package com.garlelio.translate.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.garlelio.translate.R;

import me.pqpo.smartcropperlib.SmartCropper;

public class CropImageView extends AppCompatImageView {

    /** How many quarter turns the crop screen has applied to the picture shown. */
    public int setRotateCount;

    /** Where the fitted picture starts inside the view, and its size on screen. */
    public int actLeft;
    public int actTop;
    public int actWidth;
    public int actHeight;

    private float scale = 1f;
    private Bitmap bitmap;
    private Point[] cropPoints;
    private boolean autoScanEnable;
    private int draggingIndex = -1;

    private final float touchRadius;
    private final float handleRadius;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activeHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 28 * density;
        handleRadius = 9 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(ContextCompat.getColor(context, R.color.crop_frame_line));
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(ContextCompat.getColor(context, R.color.crop_frame_mask));
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(ContextCompat.getColor(context, R.color.crop_frame_handle));
        activeHandlePaint.setStyle(Paint.Style.FILL);
        activeHandlePaint.setColor(ContextCompat.getColor(context, R.color.crop_frame_handle_active));
    }

    /** Four non-null corners forming a convex quadrilateral (the only shape a crop can straighten). */
    public static boolean isValidPoints(Point[] points) {
        if (points == null || points.length != 4) return false;
        for (Point p : points) {
            if (p == null) return false;
        }
        int sign = 0;
        for (int i = 0; i < 4; i++) {
            Point a = points[i], b = points[(i + 1) % 4], c = points[(i + 2) % 4];
            long cross = (long) (b.x - a.x) * (c.y - b.y) - (long) (b.y - a.y) * (c.x - b.x);
            if (cross == 0) return false;
            int s = cross > 0 ? 1 : -1;
            if (sign == 0) sign = s;
            else if (s != sign) return false;
        }
        return true;
    }

    public void setAutoScanEnable(boolean enable) {
        autoScanEnable = enable;
    }

    /** Shows a new picture to crop, with a scanned frame (auto scan) or a frame around all of it. */
    public void setImageToCrop(Bitmap bmp) {
        setImageBitmap(bmp);
        if (bmp == null) return;
        setCropPoints(autoScanEnable ? SmartCropper.scan(bmp) : fullImagePoints());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Point[] getCropPoints() {
        return cropPoints;
    }

    /** Takes the given corners (picture pixels); without a picture nothing changes. */
    public void setCropPoints(Point[] points) {
        if (bitmap == null) return;
        if (points == null || points.length != 4) {
            cropPoints = fullImagePoints();
        } else {
            cropPoints = new Point[4];
            for (int i = 0; i < 4; i++) {
                cropPoints[i] = points[i] == null ? null : new Point(points[i]);
            }
        }
        invalidate();
    }

    /** Frames the whole picture. */
    public void reset() {
        if (bitmap == null) return;
        cropPoints = fullImagePoints();
        invalidate();
    }

    public boolean isReady() {
        return bitmap != null && isValidPoints(cropPoints);
    }

    private Point[] fullImagePoints() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    private void measureImage() {
        if (bitmap == null) return;
        float[] values = new float[9];
        Matrix matrix = getImageMatrix();
        matrix.getValues(values);
        scale = values[Matrix.MSCALE_X];
        actLeft = Math.round(values[Matrix.MTRANS_X]) + getPaddingLeft();
        actTop = Math.round(values[Matrix.MTRANS_Y]) + getPaddingTop();
        actWidth = Math.round(bitmap.getWidth() * scale);
        actHeight = Math.round(bitmap.getHeight() * scale);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        measureImage();
    }

    private float viewX(Point p) {
        return actLeft + p.x * scale;
    }

    private float viewY(Point p) {
        return actTop + p.y * scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints == null) return;
        measureImage();
        for (Point p : cropPoints) {
            if (p == null) return;
        }
        Path frame = new Path();
        frame.moveTo(viewX(cropPoints[0]), viewY(cropPoints[0]));
        for (int i = 1; i < 4; i++) frame.lineTo(viewX(cropPoints[i]), viewY(cropPoints[i]));
        frame.close();
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(actLeft, actTop, actLeft + actWidth, actTop + actHeight, Path.Direction.CW);
        mask.addPath(frame);
        canvas.drawPath(mask, maskPaint);
        canvas.drawPath(frame, linePaint);
        for (int i = 0; i < 4; i++) {
            canvas.drawCircle(viewX(cropPoints[i]), viewY(cropPoints[i]), handleRadius,
                    i == draggingIndex ? activeHandlePaint : handlePaint);
        }
    }

    /** The index of the corner within reach of the view point (x, y), nearest first, or -1. */
    public int findCorner(float x, float y) {
        if (bitmap == null || cropPoints == null) return -1;
        measureImage();
        int found = -1;
        double best = touchRadius;
        for (int i = 0; i < 4; i++) {
            Point p = cropPoints[i];
            if (p == null) continue;
            double d = Math.hypot(viewX(p) - x, viewY(p) - y);
            if (d <= best) {
                best = d;
                found = i;
            }
        }
        return found;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingIndex = findCorner(event.getX(), event.getY());
                if (draggingIndex < 0) return false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingIndex < 0) return false;
                moveCorner(draggingIndex, event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggingIndex < 0) return false;
                draggingIndex = -1;
                invalidate();
                return true;
            default:
                return draggingIndex >= 0;
        }
    }

    private void moveCorner(int index, float x, float y) {
        if (scale <= 0) return;
        int px = Math.round((x - actLeft) / scale);
        int py = Math.round((y - actTop) / scale);
        px = Math.max(0, Math.min(bitmap.getWidth(), px));
        py = Math.max(0, Math.min(bitmap.getHeight(), py));
        cropPoints[index] = new Point(px, py);
        invalidate();
    }
}
