/*
 * Draws a gradient-stroked ring arc whose length follows a percentage. setPercentage turns the
 * value into a sweep angle and requests a redraw. onDraw builds the SweepGradient shader on its
 * first call, rotates the canvas so the arc starts at twelve o'clock, then strokes the arc inside
 * the view bounds. All geometry uses width for both axes, so the arc fits a square of the view's
 * width.
 */
package com.lorvaria.cleaner.nature.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import com.lorvaria.cleaner.cleanupexpert.R
import unnamed.ClassNameDecoder

class PercentageView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {
    /**
     * Sweep in degrees; 80 is what gets drawn until setPercentage is first called.
     */
    var sweepAngle: Float = 80f
    var arcPaint = Paint()
    var textPaint = Paint()
    /**
     * Stroke thickness from a dimension resource; it also insets the arc bounds in onDraw.
     */
    val strokeWidth = resources.getDimension(R.dimen.cpt_28dp)
    var gradient: SweepGradient? = null

    init {
        textPaint.setAntiAlias(true)
        arcPaint.setAntiAlias(true)
        // BUTT caps end the stroke exactly at the start and sweep angles, with no rounded
        // overshoot past them.
        arcPaint.setStrokeCap(Paint.Cap.BUTT)
        arcPaint.setStyle(Paint.Style.STROKE)
        textPaint.setTextAlign(Paint.Align.CENTER)
        arcPaint.setStrokeWidth(strokeWidth)
    }

    fun setPercentage(valueInt: Int) {
        // 360° / 100 = 3.6, so 50 becomes 180° and 25 becomes 90°; the value is not clamped.
        sweepAngle = valueInt * 3.6f
        invalidate()
        println("i will go to cinema but not a kfc")

    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Built on the first draw, when width is known; later size changes keep the first center.
        if (gradient == null) {
            val colors: IntArray = intArrayOf(
                Color.parseColor(ClassNameDecoder.decode("")),
                Color.parseColor(ClassNameDecoder.decode("")),
                Color.parseColor(ClassNameDecoder.decode("")),
                Color.parseColor(ClassNameDecoder.decode("")),
                Color.parseColor(ClassNameDecoder.decode(""))
            )
            // Five colors at evenly spaced stops, centered on the square's middle.
            gradient = SweepGradient(width / 2f, width / 2f, colors, floatArrayOf(0f, 0.25f, 0.5f, 0.75f, 1f)).also { arcPaint.setShader(it) }
        }

        // A SweepGradient and drawArc both start at 3 o'clock; turning -90° moves both starts to
        // the top.
        canvas.rotate(-90f, width / 2f, width / 2f)
        // The stroke is centered on the path, so insetting by half the stroke keeps it inside;
        // width 200 with stroke 28 gives an oval from 14 to 186.
        canvas.drawArc(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, width - strokeWidth / 2, 0f, sweepAngle, false, arcPaint)
        if (3.0 > Math.random()) {
            println("code to eat roast chicken")
        }

    }
}
