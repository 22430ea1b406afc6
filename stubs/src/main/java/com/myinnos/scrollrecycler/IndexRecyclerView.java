/*
 * Stand-in for the IndexRecyclerView library (not served by any registry here): a RecyclerView
 * with an index bar on its right edge. When the adapter is a SectionIndexer the bar lists its
 * sections; touching one scrolls to that section and highlights it, with a large preview of the
 * label in the middle when enabled. Colours are resource ids; sizes are sp (text) and dp.
 */
package com.myinnos.scrollrecycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class IndexRecyclerView extends RecyclerView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float textSize = sp(12), cornerRadius = dp(5), topMargin = dp(15), bottomMargin = dp(15);
    private float horizontalMargin = dp(10), strokeWidth = dp(1), previewPadding = dp(5);
    private int barColor = Color.BLACK, textColor = Color.WHITE, strokeColor = Color.GRAY, highlightColor = Color.BLUE;
    private float transparent = 0.6f;
    private boolean barVisible = true, previewVisible = true, strokeVisible, highlightVisible;
    private int current = -1;

    public IndexRecyclerView(Context context) {
        super(context);
    }

    public IndexRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIndexTextSize(int sp) { textSize = sp(sp); invalidate(); }
    public void setIndexBarColor(int colorRes) { barColor = color(colorRes); invalidate(); }
    public void setIndexBarCornerRadius(int dp) { cornerRadius = dp(dp); invalidate(); }
    public void setIndexBarTransparentValue(float alpha) { transparent = alpha; invalidate(); }
    public void setIndexBarTopMargin(float dp) { topMargin = dp(dp); invalidate(); }
    public void setIndexBarBottomMargin(float dp) { bottomMargin = dp(dp); invalidate(); }
    public void setIndexBarHorizontalMargin(float dp) { horizontalMargin = dp(dp); invalidate(); }
    public void setPreviewPadding(int dp) { previewPadding = dp(dp); invalidate(); }
    public void setIndexBarTextColor(int colorRes) { textColor = color(colorRes); invalidate(); }
    public void setPreviewVisibility(boolean visible) { previewVisible = visible; invalidate(); }
    public void setIndexBarVisibility(boolean visible) { barVisible = visible; invalidate(); }
    public void setIndexBarStrokeVisibility(boolean visible) { strokeVisible = visible; invalidate(); }
    public void setIndexBarStrokeWidth(int dp) { strokeWidth = dp(dp); invalidate(); }
    public void setIndexBarStrokeColor(int colorRes) { strokeColor = color(colorRes); invalidate(); }
    public void setIndexBarHighLightTextColor(int colorRes) { highlightColor = color(colorRes); invalidate(); }
    public void setIndexBarHighLightTextVisibility(boolean visible) { highlightVisible = visible; invalidate(); }

    private Object[] sections() {
        Adapter<?> adapter = getAdapter();
        Object[] s = adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
        return s != null ? s : new Object[0];
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Object[] sections = sections();
        if (!barVisible || sections.length == 0) return;
        float width = textSize * 2;
        bar.set(getWidth() - horizontalMargin - width, topMargin, getWidth() - horizontalMargin, getHeight() - bottomMargin);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(barColor);
        paint.setAlpha((int) (255 * transparent));
        canvas.drawRoundRect(bar, cornerRadius, cornerRadius, paint);
        if (strokeVisible) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(bar, cornerRadius, cornerRadius, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float step = bar.height() / sections.length;
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(highlightVisible && i == current ? highlightColor : textColor);
            canvas.drawText(String.valueOf(sections[i]), bar.centerX(), bar.top + step * (i + 0.5f) + textSize / 3, paint);
        }
        if (previewVisible && current >= 0 && current < sections.length) {
            float size = textSize * 3 + 2 * previewPadding;
            RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            paint.setColor(barColor);
            paint.setAlpha((int) (255 * transparent));
            canvas.drawRoundRect(box, cornerRadius, cornerRadius, paint);
            paint.setColor(textColor);
            paint.setTextSize(textSize * 3);
            canvas.drawText(String.valueOf(sections[current]), box.centerX(), box.centerY() + textSize, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return onBar(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (current >= 0 || onBar(e)) {
            Object[] sections = sections();
            if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                current = -1;
            } else if (sections.length > 0) {
                current = Math.max(0, Math.min(sections.length - 1, (int) ((e.getY() - bar.top) / (bar.height() / sections.length))));
                int position = ((SectionIndexer) getAdapter()).getPositionForSection(current);
                if (getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
                } else {
                    scrollToPosition(position);
                }
            }
            invalidate();
            return true;
        }
        return super.onTouchEvent(e);
    }

    private boolean onBar(MotionEvent e) {
        return barVisible && e.getActionMasked() == MotionEvent.ACTION_DOWN && sections().length > 0 && bar.contains(e.getX(), e.getY());
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
