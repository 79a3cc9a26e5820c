/*
 * A horizontally scrolling strip of avatars for online users, with a total-count label. Callers
 * register click callbacks, set the count text and pass a user list to addUsers, which rebuilds
 * the row from scratch. The first three avatars get rank badges and ring backgrounds through
 * setupAward. An avatar tap sends that user's memberId to the item callback, and a tap on the
 * count label fires the count callback. Touch handling stops parent views from taking over
 * horizontal drags.
 */
package cardiac.live.com.livecardiacandroid.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.com.baseconfig.R
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

import kotlinx.android.extensions.LayoutContainer

class OnlineUsersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the callback set by setOnItemClickCall, which receives the tapped user's memberId;
     * while it is null, avatar taps do nothing.
     */
    private var onItemClick: ((String) -> Unit)? = null
    private var onlineCountClick: (() -> Unit)? = null
    var mHolder: OnlineUserHolder? = null

    class OnlineUserHolder(override val containerView: View?) : LayoutContainer

    init {
        val online_user_layout = R.layout.online_user_layout
        val inflate = View.inflate(ApplicationDelegate.INSTANCE, online_user_layout, this)
        mHolder = OnlineUserHolder(inflate)
        mHolder!!.containerView!!.findViewById<HorizontalScrollView>(R.id.mOnlineUserScrollView).requestDisallowInterceptTouchEvent(true)
        // The listener reads onlineCountClick when the click happens, so setOnlineCountClick works
        // whenever it is called after construction.
        mHolder!!.containerView!!.findViewById<TextView>(R.id.mOnlineUserTotal).setOnClickListener { onlineCountClick?.invoke() }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // At the start of each gesture, asks every ancestor not to intercept for the rest of that
        // gesture, so an enclosing scrollable parent does not take the horizontal swipe away from
        // the strip.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    fun setOnlineCountClick(call: () -> Unit) {
        onlineCountClick = call
    }

    fun setOnItemClickCall(call: ((String) -> Unit)) {
        onItemClick = call
    }

    fun clearViews() {
        mHolder!!.containerView!!.findViewById<LinearLayout>(R.id.mOnlineUserContainer)!!.removeAllViews()
    }

    fun showOnlineCountText(str: String) {
        val mOnlineUserTotal = mHolder!!.containerView!!.findViewById<TextView>(R.id.mOnlineUserTotal)
        mOnlineUserTotal.text = str
    }

    fun addUsers(users: List<SimpleUserBean>?) {
        // Clearing first makes repeated calls replace the row rather than append to it; a null
        // list leaves the row empty.
        clearViews()
        users?.forEachIndexed { index, item ->
            val item_live_avatar = R.layout.item_live_avatar
            val inflate = View.inflate(ApplicationDelegate.INSTANCE, item_live_avatar, null)
            val mItemLiveAvatar = inflate.findViewById<ImageView>(R.id.mItemLiveAvatar)
            setupAward(index, inflate.findViewById<ImageView>(R.id.mLiveAward), inflate.findViewById(R.id.mLiveAwardBackground))
            ImageUtil.loadImage(item.avatar, mItemLiveAvatar)
            mHolder!!.containerView!!.findViewById<LinearLayout>(R.id.mOnlineUserContainer)!!.addView(inflate)
            // A user with a null memberId gets a listener that does nothing; onItemClick is read
            // at tap time, so it can be set after addUsers.
            mItemLiveAvatar.setOnClickListener { item.memberId?.let { id -> onItemClick?.invoke(id) } }
        }
    }

    private fun setupAward(index: Int, mLiveAward: ImageView?, mLiveAwardBackground: View?) {
        val imageId: Int
        val backgroundId: Int
        // Example: index 1 picks the second-place badge and ring, while index 3 or higher falls to
        // else with ids of 0, which are never applied because those views are hidden below.
        when (index) {
            0 -> {
                imageId = R.drawable.live_award_first
                backgroundId = R.drawable.live_avatar_circle_first_background
            }
            1 -> {
                imageId = R.drawable.live_award_second
                backgroundId = R.drawable.live_avatar_circle_second_background
            }
            2 -> {
                imageId = R.drawable.live_award_third
                backgroundId = R.drawable.live_avatar_circle_third_background
            }
            else -> {
                imageId = 0
                backgroundId = 0
            }
        }
        // INVISIBLE rather than GONE keeps the badge's layout space reserved for avatars beyond
        // third place.
        if (index > 2) {
            mLiveAward?.visibility = View.INVISIBLE
        } else {
            mLiveAward?.visibility = View.VISIBLE
            mLiveAward?.setImageResource(imageId)
        }
        if (index > 2) {
            mLiveAwardBackground?.visibility = View.INVISIBLE
        } else {
            mLiveAwardBackground?.visibility = View.VISIBLE
            mLiveAwardBackground?.setBackgroundResource(backgroundId)
        }
    }
}
