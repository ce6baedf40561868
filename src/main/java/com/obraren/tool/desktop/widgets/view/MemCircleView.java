/*
 * Draws a circular progress ring as a 360-degree background arc with a progress arc on top that
 * starts at twelve o'clock. Sizes come from density-scaled defaults. onMeasure computes the arc
 * rectangle that onDraw uses, so a draw before the first measure uses an empty rectangle.
 * setPercent clamps its input, turns it into a sweep angle and requests a redraw.
 */
package com.obraren.tool.desktop.widgets.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.StringDecoder;

/**
 * 圆形进度条
 */
public final class MemCircleView extends View {
    /**
     * Fallback size that getDefaultSize uses only when a measure spec is UNSPECIFIED; 32dp is 96px
     * at density 3.
     */
    public int defaultWidth;
    public int defaultHeight;
    /**
     * The stroke is 1.3dp; the padding of 1dp is cast to int, so at density 1.5 it becomes 1px.
     */
    public float strokeWidth;
    public int padding;
    /**
     * Both colours are parsed once at class load. Color.parseColor throws if the decoded text is
     * not a valid colour, and that would fail class initialisation.
     */
    public static final int progressColor = Color.parseColor(
            StringDecoder.decode(""));
    public static final int backgroundColor = Color.parseColor(
            StringDecoder.decode(""));
    public final Paint backgroundPaint = new Paint();
    public final Paint progressPaint = new Paint();
    public final RectF arcBounds = new RectF();
    /**
     * Sweep of the progress arc in degrees, from 0 to 360, set only by setPercent.
     */
    public float sweepAngle;

    public MemCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = 1.3F * density;
        padding = (int) (1.0F * density);
        defaultWidth = defaultHeight = (int) (32.0F * density);
        sweepAngle = 0.0F;
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);
        // The background is drawn first so the progress arc paints over it. A start angle of -90
        // is twelve o'clock, and a positive sweep runs clockwise.
        if (canvas != null) {
            // 背景
            canvas.drawArc(arcBounds, 0.0F, 360.0F, true, backgroundPaint);
            // 内容
            canvas.drawArc(arcBounds, -90.0F, sweepAngle, false, progressPaint);
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A spec in AT_MOST or EXACTLY mode returns the spec size and ignores the default.
        int width = getDefaultSize(defaultWidth, widthMeasureSpec);
        int height = getDefaultSize(defaultHeight, heightMeasureSpec);
        // Insetting by the padding plus half the stroke keeps the stroke, which is centred on the
        // path, inside the view. At density 2 and 64px, the inset is 2 + 1.3 = 3.3, so the bounds
        // run from 3.3 to 60.7.
        float halfStrokeWidth = strokeWidth / 2.0F;
        arcBounds.set(padding + halfStrokeWidth, padding + halfStrokeWidth,
                width - padding - halfStrokeWidth, height - padding - halfStrokeWidth);
        // Replaces the size that super.onMeasure set with the width and height computed here.
        setMeasuredDimension(width, height);
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }



    public final void setPercent(int percent) {
        if (percent < 0) {
            percent = 0;
        } else if (percent > 100) {
            percent = 100;
        }
        // For example, 25 gives 90 degrees, a quarter ring, and 150 is clamped to 100, giving a
        // full 360.
        sweepAngle = percent / 100.0F * 360.0F;
        // invalidate schedules onDraw so that the new angle is painted.
        invalidate();
        System.out.println("i will go to cinema but not a kfc");
    }
}
