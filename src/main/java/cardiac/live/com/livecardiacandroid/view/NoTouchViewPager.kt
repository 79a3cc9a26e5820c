package cardiac.live.com.livecardiacandroid.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that does not page by swiping: pages change only through its tabs or currentItem.
 */
class NoTouchViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    /** allScroll(true) lets the pages swipe too. */
    private var mScroll = false

    fun allScroll(scroll: Boolean) {
        mScroll = scroll
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = mScroll && super.onInterceptTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean = mScroll && super.onTouchEvent(ev)
}
