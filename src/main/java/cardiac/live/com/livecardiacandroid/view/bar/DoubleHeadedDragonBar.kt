/*
 * State is two shares, starting at 0 and 1, which onDraw maps onto an inset track. onTouchEvent
 * picks a thumb on down, moves it on move and reports both shares on up or cancel, keeping
 * minPercentage ≤ maxPercentage throughout.
 */
package cardiac.live.com.livecardiacandroid.view.bar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A range bar with two thumbs: the left one sets the lower end, the right one the upper end, each
 * as a share (0..1) of the bar. The ends' values (setUnit) stand under the bar; the call back hears
 * the two shares when a drag ends.
 */
class DoubleHeadedDragonBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * An open class rather than an interface: subclasses override onEndTouch, which does nothing
     * by default.
     */
    open class DhdBarCallBack {
        open fun onEndTouch(minPercentage: Float, maxPercentage: Float) {}
    }

    private var minUnit = ""
    private var maxUnit = ""
    private var callBack: DhdBarCallBack? = null
    private var minPercentage = 0f
    private var maxPercentage = 1f
    private var dragging = 0 // 1 the left thumb, 2 the right one
    private val density = resources.displayMetrics.density
    private val thumbRadius = 10 * density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3 * density; color = Color.parseColor("#E0E0E0") }
    private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 3 * density; color = Color.parseColor("#FC7274") }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FC7274") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 12 * density; color = Color.parseColor("#999999") }

    fun setUnit(min: String, max: String) {
        minUnit = min
        maxUnit = max
        invalidate()
    }

    fun setCallBack(callBack: DhdBarCallBack) {
        this.callBack = callBack
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height ignores the parent's spec: one thumb diameter for the track plus two text
        // heights for the labels.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (thumbRadius * 2 + textPaint.textSize * 2).toInt())
    }

    /**
     * The track is inset by one thumb radius on each side, so a thumb at 0 or 1 is drawn whole. A
     * width of 300px at density 2 gives radius 20 and a track from 20 to 280.
     */
    private val barStart get() = thumbRadius
    private val barWidth get() = width - thumbRadius * 2
    private fun xOf(percentage: Float) = barStart + barWidth * percentage

    override fun onDraw(canvas: Canvas) {
        val y = thumbRadius
        canvas.drawLine(barStart, y, barStart + barWidth, y, linePaint)
        canvas.drawLine(xOf(minPercentage), y, xOf(maxPercentage), y, rangePaint)
        canvas.drawCircle(xOf(minPercentage), y, thumbRadius, thumbPaint)
        canvas.drawCircle(xOf(maxPercentage), y, thumbRadius, thumbPaint)
        val textY = thumbRadius * 2 + textPaint.textSize * 1.5f
        canvas.drawText(minUnit, 0f, textY, textPaint)
        canvas.drawText(maxUnit, width - textPaint.measureText(maxUnit), textY, textPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (barWidth <= 0) return false
        // The touch x becomes a clamped share of the track: x = 150 in that example gives (150 -
        // 20) / 260 = 0.5.
        val percentage = ((event.x - barStart) / barWidth).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val toMin = Math.abs(percentage - minPercentage)
                val toMax = Math.abs(percentage - maxPercentage)
                // The nearer thumb is taken. On a tie, as when the thumbs overlap, the left one is
                // taken if the touch is left of it or it sits at 1, else the right, so the chosen
                // thumb can move: both at 1 gives left, both at 0 gives right.
                dragging = if (toMin < toMax || (toMin == toMax && (percentage < minPercentage || minPercentage == 1f))) 1 else 2
                // Stops parents such as scroll containers from taking the drag once it starts.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // A down alone moves no thumb; moves do, each thumb stopping at the other.
                if (dragging == 1) minPercentage = Math.min(percentage, maxPercentage)
                if (dragging == 2) maxPercentage = Math.max(percentage, minPercentage)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = 0
                // Reports on every lift, even a tap that moved nothing.
                callBack?.onEndTouch(minPercentage, maxPercentage)
            }
        }
        return true
    }
}
