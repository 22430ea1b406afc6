/*
 * Draws a centred rounded pill whose width is widthRatio of the view width, filled either with a
 * text label or with a row of 21 white bars, and animates the bars from a WaveHandler on the main
 * looper. The handler acts on message codes: 1 is a 16 ms tick that bounces each bar between zero
 * and its maxHeight, 2 slowly widens the pill, 3 takes a volume level and picks a bar mode, and 4
 * is a 100 ms tick that scrolls the waveHeights pattern across the bars. onSizeChanged sets the
 * pill width and starts the code 1 loop; paints, bars and handler are set up in the two-argument
 * constructor.
 */
package com.garlelio.translate.widgets.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Random;

public class WXVoiceButton extends View
{

    public final int               barWidth            = 10;



    /**
     * Bar centres are barWidth + barGap = 20 px apart, which onDraw uses both to centre the row
     * and to step between bars.
     */
    public final int               barGap              = 10;



    public final ArrayList<Bar>    bars                = new ArrayList<Bar>();
    public final int               sweepDuration       = 400;
    public Interpolator            interpolator        = new BounceInterpolator();



    /**
     * Fraction of the view width the pill covers; code 2 raises it by 0.005 per step until it
     * reaches 0.8.
     */
    public float                   widthRatio          = 0.42f;


    public int                     cornerRadius        = 12;




    public Paint                   backgroundPaint;
    public int                     currentWidth        = 0;


    /**
     * Seven-sample bump that code 4 slides across the bars from right to left; bars outside it sit
     * at 10 px.
     */
    public final static int[]      waveHeights         = new int[] { 15, 20, 25, 30, 25, 20, 15 };

    public Paint                   textPaint;
    public final Rect              textBounds          = new Rect();


    public final String            cancelColor         = "#F85050";
    public final String            normalColor         = "#657AFE";

    public WaveHandler             handler;

    public Paint                   barPaint;


    /**
     * Bar index where the waveHeights pattern starts in code 4; it counts down from bars.size() -
     * 1 and wraps once it reaches -waveHeights.length.
     */
    public int                     scrollOffset;
    /**
     * Gates code 4: once false, the next code 4 message returns without rescheduling.
     */
    public boolean                 running;

    /**
     * Bounds are centred on the origin so onDraw only translates horizontally; reversed means
     * shrinking from maxHeight toward zero, progress runs 0 to 1 over duration milliseconds, and
     * scale sizes the bar against a volume level.
     */
    public static final class Bar
    {
        public RectF   bounds;
        public int     height;
        public boolean reversed   = true;
        public int     maxHeight;
        public float   scale      = 1.0f;

        public float   progress   = 0;
        public int     duration   = 0;
    }

    public WXVoiceButton(final Context context)
    {
        this(context, null);

    }

    @Override
    public final void onDraw(final Canvas canvas)
    {
        canvas.save();
        canvas.translate(getWidth() >> 1, getHeight() >> 1);

        {

            // Shifting a negative int rounds toward negative infinity, so an odd currentWidth such
            // as 301 gives a left edge of -151 and a right edge of 150.
            final float l = -currentWidth >> 1;
            final float t = -getHeight() >> 1;
            final float r = currentWidth >> 1;
            final float b = getHeight() >> 1;

            canvas.drawRoundRect(l, t, r, b, cornerRadius, cornerRadius, backgroundPaint);

        }

        // After setContent the text replaces the bars entirely; nothing in this class clears
        // hasContent.
        if (hasContent)
        {
            // Centres the text from the bounds measured in setContent: x starts half the width
            // left of centre, and the baseline at half the height puts the glyph box roughly
            // around the middle.
            canvas.drawText(content, -(textBounds.width() / 2), textBounds.height() / 2, textPaint);
        }
        else
        {

            // Centres the row: with 21 bars the first bar lands at -(20 / 2 * 20) = -200 px and
            // the last at +200 px.
            canvas.translate(-((bars.size() - 1f) / 2 * (barWidth + barGap)), 0);
            for (final Bar bar:bars)
            {
                canvas.drawRoundRect(bar.bounds, 5, 5, barPaint);
                canvas.translate((barWidth + barGap), 0);
            }
        }

        canvas.restore();
    }

    @Override
    public final void onSizeChanged(final int w,
                                    final int h,
                                    final int oldw,
                                    final int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        currentWidth = (int)(w * widthRatio);
        // Starts the code 1 loop; that loop drops pending copies of itself, so repeated size
        // changes do not stack ticks.
        handler.sendEmptyMessage(1);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        handler.sendEmptyMessage(running ? 4 : 1);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        handler.removeMessages(1);
        handler.removeMessages(4);
        super.onDetachedFromWindow();
    }

    public final class WaveHandler extends Handler
    {

        public WaveHandler(final Looper MainLooper)
        {
            super(MainLooper);
        }

        @Override
        public final void dispatchMessage(final Message msg)
        {
            final WXVoiceButton target = WXVoiceButton.this;
            switch (msg.what)
            {
                case 1:
                    {
                        for (final Bar bar:target.bars)
                        {
                            // Each tick advances 16 ms of the bar's duration: factor 1.0 gives
                            // duration 400 and step 0.04, a 25-tick sweep, while factor 0.2 gives
                            // 2000 ms and 125 ticks.
                            final float step = 16 * 1f / (bar.duration);
                            float progress = bar.progress + step;
                            float value = target.interpolator.getInterpolation(progress);
                            if (bar.reversed)
                            {
                                value = (1.0f - value) * bar.maxHeight;
                            }
                            else
                            {
                                value = value * bar.maxHeight;
                            }
                            if (progress >= 1.0f)
                            {
                                // 切换方向
                                bar.reversed = !bar.reversed;
                                bar.progress = 0;
                            }
                            else
                            {
                                bar.progress = progress;
                            }
                            int height = (int)(value);
                            // Heights are floored at 10 px, so a bar whose maxHeight is below 10,
                            // such as the initial 4 px of a 0.2 bar, shows no motion in this mode.
                            height = Math.max(height, 10);
                            bar.bounds.top = -height * 1f / 2;
                            bar.bounds.bottom = height * 1f / 2;
                            bar.height = height;
                        }

                        target.invalidate();
                        // Removing the pending tick before scheduling the next keeps a single code
                        // 1 loop alive even when code 3 or onSizeChanged send another.
                        removeMessages(1);
                        sendEmptyMessageDelayed(1, 16);

                        break;

                    }
                case 2:
                    {
                        // Within this class only code 2 itself reschedules code 2; from 0.42 it
                        // takes about 76 steps of 500 ms to reach 0.8.
                        if (target.widthRatio < 0.8f)
                        {
                            target.widthRatio += 0.005f;
                            target.currentWidth = (int)(target.getWidth() * target.widthRatio);
                            target.invalidate();
                            target.handler.sendEmptyMessageDelayed(2, 500);
                        }
                        break;
                    }
                case 3:
                    {
                        // msg.obj must be a non-null Integer, or the cast or unboxing throws.
                        final int db = (Integer)msg.obj;
                        // Below 42 the level counts as quiet: the scroll starts once, and later
                        // quiet levels just return and leave it running.
                        if (db < 42)
                        {
                            if (!target.running)
                            {
                                target.running = true;
                                // Starting at the last bar makes the pattern enter from the right
                                // edge.
                                target.scrollOffset = target.bars.size() - 1;
                                sendEmptyMessage(4);
                            }
                            return;
                        }
                        // Loud input stops the scroll and restarts every bar growing from zero
                        // toward db times its factor, e.g. db 60 on a 0.5 bar gives maxHeight 30.
                        target.running = false;
                        removeMessages(4);
                        for (final Bar bar:target.bars)
                        {
                            bar.progress = 0;
                            bar.reversed = false;
                            bar.maxHeight = (int)(db * bar.scale);
                        }
                        sendEmptyMessage(1);

                        break;
                    }

                case 4:
                    if (!target.running)
                    {
                        return;
                    }
                    // Stops the bounce loop so only the scrolling pattern changes the bars.
                    removeMessages(1);
                    for (int i = 0; i < target.bars.size(); i++)
                    {

                        final Bar bar = target.bars.get(i);
                        final int waveIndex = i - target.scrollOffset;
                        if (waveIndex >= 0 && waveIndex < waveHeights.length)
                        {
                            bar.height = waveHeights[waveIndex];
                        }
                        else
                        {
                            bar.height = 10;
                        }
                        // The shift rounds the negated height down, so a 15 px bar spans -8 to 7.
                        bar.bounds.top = -bar.height >> 1;
                        bar.bounds.bottom = bar.height >> 1;

                    }
                    target.scrollOffset -= 1;
                    // With offset 14, bars 14 to 20 hold the full pattern; at -7 it has slid off
                    // the left edge and restarts from the right.
                    if (target.scrollOffset == -waveHeights.length)
                    {
                        target.scrollOffset = target.bars.size() - 1;
                    }
                    target.invalidate();
                    removeMessages(4);
                    sendEmptyMessageDelayed(4, 100);
                    break;
            }

        }

    }

    /**
     * Only the pill colour changes; text and bars keep their own paints.
     */
    public void setCancel(final boolean isCancel)
    {
        if (isCancel)
        {
            backgroundPaint.setColor(Color.parseColor(cancelColor));
        }
        else
        {
            backgroundPaint.setColor(Color.parseColor(normalColor));
        }

    }

    public boolean hasContent = false;
    public String  content    = null;

    /**
     * Measures the string here so onDraw can centre it without re-measuring each frame; a null
     * content throws on content.length().
     */
    public void setContent(final String content)
    {
        hasContent = true;
        this.content = content;
        textPaint.getTextBounds(content, 0, content.length(), textBounds);
    }

    public void setInterpolator(final Interpolator interpolator)
    {
        this.interpolator = interpolator;
    }

    public WXVoiceButton(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        // One factor per bar, peaking at 1.0 in the middle; each sets the bar's initial maxHeight
        // (20 * factor), its scale against volume and its sweep duration.
        final float[] factor = { 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.5f, 0.3f, 0.5f, 0.8f, 1.0f, 0.8f, 0.5f, 0.3f, 0.5f, 0.7f, 0.6f, 0.5f, 0.4f,
                                0.3f, 0.2f };

        barPaint = new Paint();
        barPaint.setColor(Color.parseColor("#FFFFFF"));
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeJoin(Paint.Join.ROUND);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor(normalColor));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setAntiAlias(true);

        float scale = context.getResources().getDisplayMetrics().density;
        // Converts the 12 dp radius to pixels with rounding, e.g. density 2.0 gives 24 px.
        cornerRadius = (int)((float)cornerRadius * scale + 0.5F);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#000000"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);

        scale = context.getResources().getDisplayMetrics().density;
        final int textSize = (int)((float)14 * scale + 0.5F);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);

        bars.clear();
        for (int x = 0; x < factor.length; x++)
        {
            final float factor1 = factor[x];
            final int point = (int)(20 * factor1);
            final Bar bar = new Bar();
            bar.maxHeight = point;
            final RectF bounds = new RectF(-barWidth >> 1, -point >> 1, barWidth >> 1, point >> 1);
            bar.bounds = bounds;
            // The starting height is random in [0, point) while the bounds cover the full point;
            // the first code 1 tick overwrites both.
            bar.height = new Random().nextInt(point);
            bar.scale = factor1;
            // Smaller bars sweep more slowly: duration is 400 / factor ms, so 0.5 gives 800 ms.
            bar.duration = (int)(1.0f / factor1 * sweepDuration);
            bars.add(bar);
        }

        // Binding to the main looper runs every animation step on the UI thread, where invalidate
        // can be called directly.
        handler = new WaveHandler(Looper.getMainLooper());
    }

}
