/*
 * Draws a horizontal two-colour bar whose split point shows one value's share of the sum of two,
 * with a bitmap icon centred on the split. Callers pass values through setValue, which triggers a
 * redraw. onMeasure records the bar height from the height spec, and drawProcess combines it with
 * the measured width to lay out a rounded and a square rectangle for each side. The split ratio is
 * clamped, so each side always keeps at least a quarter of the width.
 */
package cardiac.live.com.live.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import cardiac.live.com.live.R

class CustomPkLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Paint for the left segment; the icon bitmap is also drawn with it.
     */
    var mOppositeLinePaint: Paint? = Paint()
    var mNegativeLinePaint: Paint? = null
    private var radis: Float
    private var oppsiteValue = 100
    private var negativeValue = 100
    /**
     * Every onMeasure overwrites this, so a value set through setProcessHeight lasts only until
     * the next measure pass.
     */
    private var processHeight = 0

    init {
        mOppositeLinePaint?.isAntiAlias = false
        mOppositeLinePaint?.color = Color.parseColor("#1ea3fe")
        mNegativeLinePaint = Paint()
        mNegativeLinePaint?.isAntiAlias = false // 抗锯齿
        //设置画笔的颜色
        mNegativeLinePaint?.color = Color.parseColor("#fd1980")
        // The corner radius is 12 dp, rounded to whole pixels by dip2px.
        radis = dip2px(context, 12f).toFloat()
    }
    fun getOppsiteValue(): Int {
        return oppsiteValue
    }

    fun setOppsiteValue(oppsiteValue: Int) {
        this.oppsiteValue = oppsiteValue
    }

    fun getNegativeValue(): Int {
        return negativeValue
    }

    fun setNegativeValue(negativeValue: Int) {
        this.negativeValue = negativeValue
    }

    fun getProcessHeight(): Int {
        return processHeight
    }

    fun setProcessHeight(processHeight: Int) {
        this.processHeight = processHeight
    }

    fun getRadis(): Float {
        return radis
    }

    fun setRadis(radis: Float) {
        this.radis = radis
    }

    fun setValue(oppsiteValue: Int, negativeValue: Int) {
        // If both are zero, getRation would divide 0 by 0; resetting both to 100 gives an even 0.5
        // split.
        if (oppsiteValue == 0 && negativeValue == 0) {
            this.oppsiteValue = 100
            this.negativeValue = 100
        } else {
            this.oppsiteValue = oppsiteValue
            this.negativeValue = negativeValue
        }
       invalidate()
    }

    override  fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Takes the spec size whatever the mode, so with wrap_content the bar fills the height the
        // parent offers.
        processHeight = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(measuredWidth, processHeight)
    }

    override  fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        drawProcess(canvas)
    }

    private fun drawProcess(canvas: Canvas?) {
        val startX = 0f
        val startY = paddingTop.toFloat() //距离顶部
        val endX = measuredWidth  //距离右边

        val ration: Float = getRation()
        // Both sides meet at the same x: with width 400 and ratio 0.6 the split is at 240, so the
        // left segment spans 0–240 and the right spans 240–400.
        val oppositeEndX = ration * endX //左侧结束位置
        val oppositeStartX = ration * endX //右侧开始位置

        //绘制圆角矩形 --左侧全程圆角
        val left = RectF(
            startX,
            startY,
            oppositeEndX,
            startY + processHeight
        )

        canvas!!.drawRoundRect(left, radis, radis, mOppositeLinePaint)
        //绘制矩形 -左侧右边不是圆角
        canvas.save()
        // The round rect rounds all four corners; overdrawing a plain rect from radis to the split
        // squares off the left segment's inner end, so the join is flat.
        val right = RectF(
            radis,
            startY,
            oppositeEndX,
            startY + processHeight
        )

        canvas.drawRect(right, mOppositeLinePaint)

       canvas.restore()

        val negativeRecF =
            RectF(
                oppositeStartX,
                startY,
                endX.toFloat(),
                startY + processHeight
            )
        canvas.drawRoundRect(negativeRecF, radis, radis, mNegativeLinePaint)

        canvas.save()
        // This mirrors the left side: the plain rect stops radis short of the right edge, so the
        // outer corners stay rounded while the inner join is flattened.
        val negativeRecF2 =
            RectF(
                oppositeStartX,
                startY,
                endX - radis,
                startY + processHeight
            )
         canvas.drawRect(negativeRecF2, mNegativeLinePaint)
        //闪电图标的位置计算
        val bitmap: Bitmap =  BitmapFactory.decodeResource(resources, R.drawable.live_pk_lighting)
        // Centres the icon horizontally on the split and vertically on the bar, shifted down by
        // the top padding.
        val middle = oppositeStartX - bitmap.width/2
        val middleY = processHeight / 2f + startY - bitmap.height/2
        canvas.drawBitmap(bitmap, middle, middleY, mOppositeLinePaint)
    }

    /***
     * 得到对方所占区域比
     */
    private fun getRation(): Float {
        // This is oppsiteValue's share of the total: 30 against 70 gives 0.3, while 10 against 90
        // gives 0.1, which is raised to 0.25.
        var ration = oppsiteValue * 1.0f / (oppsiteValue + negativeValue) * 1.0f
        if (ration < 0.25f) {
            ration = 0.25f
        }

        if (ration > 0.75f) {
            ration = 0.75f
        }
        return ration
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds a positive result to the nearest pixel: 12 dp at
        // density 2.625 is 31.5, which becomes 32.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 sp
     */
    fun dip2sp(context: Context, dpValue: Float): Int {
        // Converts to pixels first and then divides by scaledDensity, so the result equals dpValue
        // only when the font scale matches the density.
        val pxValue: Float = dip2px(context, dpValue).toFloat()
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     */
    fun px2sp(context: Context, pxValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    fun onDestroy(){
    }
}
