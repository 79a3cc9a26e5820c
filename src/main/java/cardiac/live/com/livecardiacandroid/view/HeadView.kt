/*
 * Builds its children in code at construction: a start-aligned row for the left parts, a centred
 * title, an end-aligned row for the right parts and a line at the bottom. Each set method both
 * shows a part and installs its click listener, so parts never set take no space.
 */
package cardiac.live.com.livecardiacandroid.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * Title bar: left image or text, centre title, right text and up to two right images, and a
 * bottom line. A part stays hidden until it is set.
 */
class HeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private val mLeftImage = ImageView(context)
    val mHeadCommonLeftTv = TextView(context)
    val mCenterTitle = TextView(context)
    private val mRightText = TextView(context)
    private val mRightImage = ImageView(context)
    private val mRightImage2 = ImageView(context)
    val bottom_line = View(context)

    init {
        val padding = dp(12)
        val left = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        left.addView(mLeftImage)
        left.addView(mHeadCommonLeftTv)
        addView(left, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_START)
        })
        mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        mCenterTitle.gravity = Gravity.CENTER
        // The title is centred in the whole bar, not in the space between the side rows.
        addView(mCenterTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(CENTER_IN_PARENT)
        })
        val right = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        // Because of this add order, the second right image sits leftmost, then the first image,
        // then the text at the end.
        right.addView(mRightImage2)
        right.addView(mRightImage)
        right.addView(mRightText)
        addView(right, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_END)
        })
        bottom_line.setBackgroundColor(Color.LTGRAY)
        // The line is 1 pixel high, not 1dp, so it stays a hairline at any density.
        addView(bottom_line, LayoutParams(LayoutParams.MATCH_PARENT, 1).apply { addRule(ALIGN_PARENT_BOTTOM) })
        // Only the optional parts start GONE; the title and the line are not hidden here.
        for (v in listOf<View>(mLeftImage, mHeadCommonLeftTv, mRightText, mRightImage, mRightImage2)) {
            v.setPadding(padding, 0, padding, 0)
            v.visibility = View.GONE
        }
        minimumHeight = dp(48)
    }

    /**
     * Truncates: 12dp at density 2.625 is 31.5, which gives 31px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    fun setCenterTitle(title: CharSequence?) {
        mCenterTitle.text = title
    }

    fun setCenterTitleColor(color: Int) {
        mCenterTitle.setTextColor(color)
    }

    /**
     * The images keep their own colours; only the three text views change.
     */
    fun setAllTextColor(color: Int) {
        mHeadCommonLeftTv.setTextColor(color)
        mCenterTitle.setTextColor(color)
        mRightText.setTextColor(color)
    }

    /**
     * Calling without a listener replaces any earlier one with null.
     */
    fun setLeftImage(resId: Int, l: OnClickListener? = null) {
        show(mLeftImage, l)
        mLeftImage.setImageResource(resId)
    }

    fun setLeftText(text: CharSequence?, l: OnClickListener? = null) {
        show(mHeadCommonLeftTv, l)
        mHeadCommonLeftTv.text = text
    }

    /**
     * Sets the same listener on both left parts without changing whether they show.
     */
    fun setLeftListener(l: OnClickListener?) {
        mLeftImage.setOnClickListener(l)
        mHeadCommonLeftTv.setOnClickListener(l)
    }

    fun setRightText(text: CharSequence?, l: OnClickListener? = null) {
        show(mRightText, l)
        mRightText.text = text
    }

    fun setRightImage(resId: Int, l: OnClickListener? = null) {
        show(mRightImage, l)
        mRightImage.setImageResource(resId)
    }

    fun setImageRight_2(resId: Int, l: OnClickListener? = null) {
        show(mRightImage2, l)
        mRightImage2.setImageResource(resId)
    }

    private fun show(view: View, l: OnClickListener?) {
        view.visibility = View.VISIBLE
        view.setOnClickListener(l)
    }
}
