/*
 * Lets the user drag this layout's content sideways to the right and snaps it either back to its
 * start or fully off the right edge. onInterceptTouchEvent takes over a rightward swipe, and
 * onTouchEvent then moves the content with the finger and picks a snap target on release. Both the
 * reset and the snap run on the shared Scroller over 500 ms, and computeScroll applies each frame.
 * liveModeChange switches dragging on or off and always resets the position.
 */
package com.example.serversocket

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.Scroller
import kotlin.math.abs

class CustomClearScreenLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {
    private var mScroller: Scroller? = null
    init {
        mScroller = Scroller(context)
    }
    private var allowInterrupt: Boolean = true
    /**
     * Mode 1 turns dragging on and modes 2 to 4 turn it off. Any other value keeps the current
     * setting.
     */
    fun liveModeChange(mode: Int) {
        when (mode) {
            1 -> allowInterrupt(true)
            2 -> allowInterrupt(false)
            3 -> allowInterrupt(false)
            4 -> allowInterrupt(false)
        }
        resetPosition()
    }
    fun allowInterrupt(allowInterrupted: Boolean) {
        allowInterrupt = allowInterrupted
    }
    fun resetPosition() {
        // Animates by -scrollX so the content ends at offset 0. The frames are applied in
        // computeScroll.
        mScroller?.startScroll(scrollX, 0, -scrollX, 0, 500)
        invalidate()
    }
    private var mStartDownX = 0f
    private var mLastX = 0f
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // When dragging is off, FrameLayout's default handling applies and no drag state is
        // recorded.
        if(!allowInterrupt) return super.onInterceptTouchEvent(event)
        when(event?.action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = event.x
                mStartDownX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // take over a rightward swipe once it passes the touch slop
                if(event.x >= 0 && event.x - mStartDownX > ViewConfiguration.getTouchSlop())
                    return true
                mLastX = event.x
            }
        }
        return super.onInterceptTouchEvent(event)
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(!allowInterrupt) return super.onTouchEvent(event)
        event ?: throw NullPointerException()
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.mLastX = event.x
                this.mStartDownX = event.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Dragging right gives a positive diffX, which makes scrollX negative and moves
                // the content right.
                val diffX = event.x - mLastX
                this.scrollBy(-diffX.toInt(), 0)
                // Keeps scrollX within -measuredWidth..0.
                if(scrollX > 0 && diffX < 0) scrollTo(0, scrollY)
                else if(abs(scrollX) >= measuredWidth && diffX > 0)
                    scrollTo(-measuredWidth, scrollY)
                mLastX = event.x
            }

            MotionEvent.ACTION_UP -> {
                val scrollPosition = abs(scrollX)
                // Snaps to the nearer end. With width 1000, a scrollX of -300 animates by +300 to
                // 0, while -700 animates by -300 to -1000.
                if(scrollPosition < measuredWidth / 2) {
                    mScroller?.startScroll(scrollX, 0, scrollPosition, 0, 500)
                } else {
                    mScroller?.startScroll(scrollX, 0, -(measuredWidth - scrollPosition), 0, 500)
                }
                invalidate()
            }
        }
        return false
    }

    override fun computeScroll() {
        // Each redraw advances the animation one step and invalidates again until the Scroller
        // reports it has finished.
        if(mScroller!!.computeScrollOffset()) {
            val currX = mScroller!!.currX
            scrollTo(currX, mScroller!!.currY)
            invalidate()
        }
    }
}
