/*
 * Keeps the item list, the selected index and a pixel offset for a drag in progress. onDraw places
 * each row relative to the selected one, shifted by that offset. Moves turn whole rows of offset
 * into index changes, and a lift clears the offset, as do setData and setDefault.
 */
package cardiac.live.com.livecardiacandroid.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A vertical wheel of text items: the middle row is the selection. Dragging moves the wheel,
 * lifting snaps to the nearest row and reports it through endSelect.
 */
class CustomWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    interface OnSelectListener {
        fun endSelect(index: Int, text: String)
        fun selecting(index: Int, text: String)
    }

    private val mData = ArrayList<String>()
    private var mSelected = 0
    private var mOffset = 0f
    private var mLastY = 0f
    private var mListener: OnSelectListener? = null
    private val mItemHeight = 40 * resources.displayMetrics.density
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 16 * resources.displayMetrics.scaledDensity
    }

    fun setData(data: ArrayList<String>) {
        mData.clear()
        mData.addAll(data)
        mSelected = 0
        mOffset = 0f
        invalidate()
    }

    fun setDefault(index: Int) {
        if (index in mData.indices) {
            mSelected = index
            mOffset = 0f
            invalidate()
        }
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        mListener = listener
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for five rows of height, two above and two below the selection, unless the parent
        // fixes it.
        val height = resolveSize((mItemHeight * 5).toInt(), heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        for (i in mData.indices) {
            // Row i sits (i - mSelected) rows from the centre plus the drag offset. Rows more than
            // one row outside the view are skipped.
            val y = centerY + (i - mSelected) * mItemHeight + mOffset
            if (y < -mItemHeight || y > height + mItemHeight) continue
            mPaint.color = if (i == mSelected) Color.BLACK else Color.GRAY
            canvas.drawText(mData[i], width / 2f, y + mPaint.textSize / 3, mPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no items the view claims no touches, so they reach the parent.
        if (mData.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> mLastY = event.y
            MotionEvent.ACTION_MOVE -> {
                mOffset += event.y - mLastY
                mLastY = event.y
                // With rows of 80px, dragging down by 170 gives steps 2: selection 5 becomes 3 and
                // the offset keeps 170 - 160 = 10. At either end the index is clamped and the
                // offset stays whole, so the wheel can be pulled past the end.
                val steps = (mOffset / mItemHeight).toInt()
                if (steps != 0) {
                    val target = (mSelected - steps).coerceIn(0, mData.size - 1)
                    mOffset -= (mSelected - target) * mItemHeight
                    mSelected = target
                    mListener?.selecting(mSelected, mData[mSelected])
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Snaps to the nearest row: an offset of 50 rounds 50/80 to 1, so the selection
                // moves up one. endSelect fires on each lift, changed or not.
                mSelected = (mSelected - Math.round(mOffset / mItemHeight)).coerceIn(0, mData.size - 1)
                mOffset = 0f
                invalidate()
                mListener?.endSelect(mSelected, mData[mSelected])
            }
        }
        return true
    }
}
