/*
 * Shows a two-sided contest result as animated images inside a FrameLayout that inflates its own
 * layout on construction. leftWin and rightWin each put a winner animation in one side container
 * and a loser animation in the other, and competitionPeace adds one peace animation to a separate
 * container. Calls append rather than replace, so removeViews must clear all three containers
 * before another result is shown.
 */
package cardiac.live.com.live.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import cardiac.live.com.live.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate

import kotlinx.android.extensions.LayoutContainer

class LiveWinnerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    
    class LiveWinnerHolder(override val containerView: View?) : LayoutContainer
    
    var mHolder: LiveWinnerHolder? = null
    
    init {
        // With this as the root, the layout attaches to this view and inflate returns this view,
        // so the holder's containerView is this view itself.
        val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.live_winner_view, this)
        mHolder = LiveWinnerHolder(view)
    }
    
    /**
     * These ids must name animation-list drawables, because loadImageRes casts the loaded drawable
     * to AnimationDrawable and any other type throws ClassCastException.
     */
    var winnerResId: Int = R.drawable.pk_result_animation_winner
    var loserResId: Int = R.drawable.pk_result_animation_loser
    var peaceId: Int = R.drawable.pk_result_animation_peace
    
    fun removeViews() {
        mHolder!!.containerView!!.findViewById<LinearLayout>(R.id.mPeaceContainer).removeAllViews()
        mHolder!!.containerView!!.findViewById<LinearLayout>(R.id.mWinnerLeftContainer).removeAllViews()
        mHolder!!.containerView!!.findViewById<LinearLayout>(R.id.mWinnerRightContainer).removeAllViews()
    }
    
    fun leftWin() = addPkResultView(true)
    
    fun rightWin() = addPkResultView(false)
    
    /**
     * When leftWin is true the winner goes left and the loser right; when it is false the sides
     * swap.
     */
    private fun addPkResultView(leftWin: Boolean) {
        // The item is inflated without a parent, so the params built below set its size when it is
        // added.
        val winnerItemView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_pk_result_image, null)
        winnerItemView.findViewById<ImageView>(R.id.mItemPkResultImage).scaleType = ImageView.ScaleType.CENTER
        loadImageRes(winnerItemView.findViewById(R.id.mItemPkResultImage), winnerResId)
        // One params object serves both items: full width, wrapped height, aligned to the bottom.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.BOTTOM
        val loserItemView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_pk_result_image, null)
        loserItemView.findViewById<ImageView>(R.id.mItemPkResultImage).scaleType = ImageView.ScaleType.CENTER
        loadImageRes(loserItemView.findViewById(R.id.mItemPkResultImage), loserResId)
        if (leftWin) {
            mHolder!!.containerView!!.findViewById<LinearLayout>(R.id.mWinnerLeftContainer).addView(winnerItemView, layoutParams)
            mHolder!!.containerView!!.findViewById<LinearLayout>(R.id.mWinnerRightContainer).addView(loserItemView, layoutParams)
        } else {
            mHolder!!.containerView!!.findViewById<LinearLayout>(R.id.mWinnerLeftContainer).addView(loserItemView, layoutParams)
            mHolder!!.containerView!!.findViewById<LinearLayout>(R.id.mWinnerRightContainer).addView(winnerItemView, layoutParams)
        }
    }
    
    fun competitionPeace() {
        val peaceItemView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_pk_result_image, null)
        peaceItemView.findViewById<ImageView>(R.id.mItemPkResultImage).scaleType = ImageView.ScaleType.CENTER
        loadImageRes(peaceItemView.findViewById(R.id.mItemPkResultImage), peaceId)
        // Unlike a win, the peace item wraps its width.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mHolder!!.containerView!!.findViewById<LinearLayout>(R.id.mPeaceContainer).addView(peaceItemView, layoutParams)
    }
    
    /**
     * The frame animation starts at once, so it is already running when the item appears.
     */
    private fun loadImageRes(imageView: ImageView, res: Int) {
        val animationDrawable = resources.getDrawable(res) as AnimationDrawable
        imageView.setImageDrawable(animationDrawable)
        animationDrawable.start()
    }
}
