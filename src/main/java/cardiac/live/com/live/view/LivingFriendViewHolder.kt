/*
 * Fills an existing live-room header view with the room's member count, daily rank, room number,
 * heart value, follow button and up to six seat avatars. init must run first: it stores the room
 * data, sets the click listeners and draws everything through displayInfo. The stored data then
 * feeds the online-user and rank-list dialogs opened by clicks. Following the anchor hides the
 * follow button and posts an event on success, and shows a toast on failure. showPersonNum and
 * addUsers redraw single parts later, while refreshManagerStatus only replaces the stored data.
 */
package cardiac.live.com.live.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.bean.LiveMemberOfSeats
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.view.dialog.LiveOnlineUserDialog
import cardiac.live.com.live.view.dialog.LiveRankListDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

class LivingFriendViewHolder(var mContext: Context, override val containerView: View?) : LayoutContainer, View.OnClickListener {

    var mLiveRoomInfo: LiveJoinRoomBean.DataBean? = null

    /**
     * Every later method dereferences mLiveRoomInfo with !!, so calling them with null data, or
     * before this, throws.
     */
    fun init(mLiveRoomInfo: LiveJoinRoomBean.DataBean?) {
        this.mLiveRoomInfo = mLiveRoomInfo
        containerView!!.findViewById<TextView>(R.id.mFrienTotalNum).setOnClickListener(this)
        containerView.findViewById<TextView>(R.id.mLiveHeartValue).setOnClickListener(this)
        displayInfo()
    }

    private fun displayInfo() {
        containerView!!.findViewById<TextView>(R.id.mFrienTotalNum).text = intToWStr(mLiveRoomInfo!!.roomMemberTotalNum)
        containerView.findViewById<TextView>(R.id.mFriendRank).text = "交友日榜${mLiveRoomInfo!!.hotRank}名"
        containerView.findViewById<TextView>(R.id.mFriendRoomNum).text = "房间ID:${mLiveRoomInfo!!.roomNumber}"
        // The heart value comes from the first seat's totalThrob; a null or empty seat list shows
        // 0.
        val heartValue = if (mLiveRoomInfo!!.liveVideoMemberVoList.isNullOrEmpty()) 0 else mLiveRoomInfo!!.liveVideoMemberVoList[0].totalThrob

        containerView.findViewById<TextView>(R.id.mLivingFriendHeartValue).text = intToWStr(heartValue)

        // The button is shown only while isFocus is 2 and the room creator is not the id stored in
        // shared preferences, so the creator never sees a button to follow themselves.
        if (mLiveRoomInfo!!.isFocus == 2 && mLiveRoomInfo!!.createMemberId != getSharePrefrences().getString("id", "")) {
            containerView.findViewById<FrameLayout>(R.id.mLivingFriendFollowContainer).visibility = View.VISIBLE
        } else {
            containerView.findViewById<FrameLayout>(R.id.mLivingFriendFollowContainer).visibility = View.GONE
        }

        // A new listener is attached on each redraw, replacing the previous one.
        containerView.findViewById<FrameLayout>(R.id.mLivingFriendFollowContainer).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                followAnchor()
            }
        })

        //头像列表
        var liveList: List<LiveMemberOfSeats?>? = mLiveRoomInfo?.liveVideoMemberVoList
        // Avatars are capped at the first six seats; for example, 9 seats show 6.
        if (liveList?.size ?: 0 > 6) {
            liveList = liveList?.subList(0, 6)
        }

        val list = liveList?.map { SimpleUserBean(it?.memberId, it?.fullHeadPortraitUrl) }
        addUsers(list)

    }

    @CheckLogin //关注主播
    private fun followAnchor() {

        LiveNetModule.followed(mLiveRoomInfo!!.createMemberId, {
            // Marking isFocus as 1 keeps a later displayInfo call from showing the button again.
            mLiveRoomInfo!!.isFocus = 1
            containerView!!.findViewById<FrameLayout>(R.id.mLivingFriendFollowContainer).visibility = View.GONE
            BusUtil.postEvent(LiveEvent.SendFollowAnchorEvent())
        }, {
            // Error text is toasted unless it is empty, or contains "509" together with "http" or
            // "https" in any letter case.
            if (!it.isNullOrEmpty() && (!(it.contains("509") && (it.contains("https", true) || it.contains("http", true))))) {

                if (mContext is Activity) {
                    ToastUtils.showToast(mContext, it)
                } else {
                    // Without an Activity context, the toast goes to the current foreground
                    // activity; if there is none, nothing is shown and only the log line is
                    // written.
                    ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.let { activity -> ToastUtils.showToast(activity, it) }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                }
            }
        }
        )
    }


    fun showPersonNum(personNum: Int) {
        containerView!!.findViewById<TextView>(R.id.mFrienTotalNum).text = intToWStr(personNum)
    }

    fun addUsers(users: List<SimpleUserBean>?) {
        val userContainer = containerView!!.findViewById<LinearLayout>(R.id.mFrienUserContainer)
        // Removes every child except the last one, which stays in place; new avatars are added
        // after it.
        userContainer.removeViews(0, userContainer.childCount - 1)
        users?.forEach {
            // Inflated with the application instance, with 3dp of right padding to space the
            // avatars apart.
            val userView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_live_avatar, null)
            val rootView = userView.findViewById<View>(R.id.mLiveItemMemberRoot)
            val imageView = userView.findViewById<ImageView>(R.id.mItemLiveAvatar)
            rootView.setPadding(0, 0, dip2px(mContext, 3f), 0)
            ImageUtil.loadImage(it.avatar, imageView)
            userContainer.addView(userView)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mFrienTotalNum -> {
                val dialog = LiveOnlineUserDialog(mContext)
                // Both dialogs receive the current stored room data, so refreshManagerStatus
                // changes what later dialogs show.
                dialog.mLivingJoinRoomBean = mLiveRoomInfo!!
                dialog.show()
            }

            R.id.mLiveHeartValue -> {
                val dialog = LiveRankListDialog(mContext)
                dialog.mLivingJoinRoomBean = mLiveRoomInfo!!
                dialog.show()
            }
        }
    }

    /**
     * Only swaps the stored data; nothing on screen is redrawn until displayInfo runs again.
     */
    fun refreshManagerStatus(info: LiveJoinRoomBean.DataBean?) {
        mLiveRoomInfo = info
    }


}
