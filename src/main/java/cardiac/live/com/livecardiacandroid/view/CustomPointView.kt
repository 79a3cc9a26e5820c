/*
 * Draws a row of dots, one per count, with the dot at the current index in the checked paint and
 * the rest in the normal paint. setCount triggers a remeasure and a redraw, while setCurrentIndex
 * and setColor only redraw. Spacing and radius come from dp values converted in init.
 */
package cardiac.live.com.livecardiacandroid.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.config.dip2px

class CustomPointView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {
    private var pointCount = 0
    /**
     * Distance between dot centers, and also the width each dot takes up when measuring.
     */
    private var horizontalSpace = 0
    private var verticalSpace = 10
    private var radius = 0

    private var mNormalPaint = Paint()
    private var mCheckPaint: Paint? = null

    private var mCurrentIndex = 0

    init {
        mNormalPaint.isAntiAlias = false
        mNormalPaint.color = context.resources.getColor(R.color.color_cccccc)

        mCheckPaint = Paint()
        mCheckPaint!!.isAntiAlias = false
        mCheckPaint!!.color = context.resources.getColor(R.color.black)
        horizontalSpace = dip2px(context, 20f)
        verticalSpace = dip2px(context, 10f)
        radius = dip2px(context, 3f)
    }

    fun setColor(normalColor: Int, checkedColor: Int) {
        mNormalPaint.color = normalColor
        mCheckPaint!!.color = checkedColor
        invalidate()
    }

    fun setCurrentIndex(index: Int) {
        mCurrentIndex = index
        invalidate()
    }

    fun setCount(count: Int) {
        pointCount = count
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //先得到我的大小
        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        // With wrap_content the width is the padding plus one slot per dot, so 4 dots at 20dp give
        // 80dp plus padding. UNSPECIFIED measures 0.
        when (widthMode) {
            MeasureSpec.AT_MOST -> width =
                (paddingLeft + paddingRight + pointCount * horizontalSpace)
            MeasureSpec.EXACTLY -> {
            }
            MeasureSpec.UNSPECIFIED -> width = 0
        }
        when (heightMode) {
            // The wrap_content height is verticalSpace alone, with no vertical padding added.
            MeasureSpec.AT_MOST -> height = verticalSpace
            MeasureSpec.EXACTLY -> {
            }
            MeasureSpec.UNSPECIFIED -> height = 0
        }
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //求第一个圆点的中心点 X
        val startX = paddingLeft + horizontalSpace / 2
        //求第一个圆点的中心点 Y
        val startY = verticalSpace / 2

        for (i in 0..pointCount - 1) {
            //判断画笔的颜色
            val paint = if (i == mCurrentIndex) mCheckPaint else mNormalPaint
            canvas!!.drawCircle(
                (startX + horizontalSpace * i).toFloat(),
                startY.toFloat(),
                radius.toFloat(),
                paint!!
            )
        }
    }
}
