/*
 * A ReplacementSpan that reports the text width plus PADDING on each side. It paints a rounded
 * rectangle from the line's top to its bottom, then draws the text on it inset by PADDING.
 */
package cardiac.live.com.livecardiacandroid.config

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text in textColor on a rounded rectangle of bgColor.
 */
class RoundBackGroundColorSpan(private val bgColor: Int, private val textColor: Int) : ReplacementSpan() {

    /**
     * The width is truncated: text 50.5 px wide gives 50.5 + 2 × 8 = 66.5, reported as 66. fm is
     * left untouched, so the line height does not change.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * PADDING).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        // The paint is shared with the surrounding text, so its color is saved here and restored
        // once drawing is done.
        val color = paint.color
        paint.color = bgColor
        val rect = RectF(x, top.toFloat(), x + paint.measureText(text, start, end) + 2 * PADDING, bottom.toFloat())
        canvas.drawRoundRect(rect, RADIUS, RADIUS, paint)
        paint.color = textColor
        canvas.drawText(text!!, start, end, x + PADDING, y.toFloat(), paint)
        paint.color = color
    }

    companion object {
        private const val PADDING = 8f
        private const val RADIUS = 10f
    }
}
