/*
 * Renders one friend's seat tile in a live room, with a video surface, a seat number, a heartbeat
 * value and a follow area. displayInfo, updateInfo and udpateHeartValueWithSeat each clear
 * mFriendMemberFollowContainer and refill it. They put in either a follow button, when the seat
 * belongs to another member the viewer has not followed, or up to three follower avatars.
 * Visibility switches between the progress placeholder, the surface and the bottom bar mark the
 * connected and disconnected states. updateInfo stores the fetched seat in mSeatInfo, which
 * udpateHeartValueWithSeat later reads to decide the follow state.
 */
package cardiac.live.com.live.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveSeatInfo
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.bean.TransportSeatInfo
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil

import com.qiniu.droid.rtc.QNSurfaceView
import com.qiniu.droid.rtc.QNTrackInfo

import kotlinx.android.extensions.LayoutContainer

import timber.log.Timber

/**
 * 直播间好友上麦位view
 */
class LiveFriendSeatView : FrameLayout, LayoutContainer {
    /**
     * Set only by updateInfo's successful fetch; while null, udpateHeartValueWithSeat never shows
     * the follow button, because null?.isFocus == 2 is false.
     */
    var mSeatInfo: LiveSeatInfo? = null

    override val containerView: View?

    constructor(context: Context, containerView: View?) : super(context) {
        // The supplied layout becomes the only child, so every findViewById below resolves inside
        // it.
        this.containerView = containerView
        addView(containerView)
    }

    /**
     * 好友断开链接
     */
    fun disConnnected() {
        // Timber.tag applies only to the next log call, so it must directly precede Timber.d.
        Timber.tag("TAG")
        Timber.d("已经断开链接")
        // displayInfo and updateInfo hide the progress container again, and showSurface makes the
        // surface visible again.
        findViewById<QNSurfaceView>(R.id.mLiveItemFriendSurface).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.mLiveItemBottomContainer).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.mFriendProgressContainer).visibility = View.VISIBLE
    }

    fun getSurface(): QNSurfaceView {
        return findViewById(R.id.mLiveItemFriendSurface)
    }

    fun init(index: Int) {
        // Shows a one-based number, so index 0 displays "1"; updateInfo writes its index
        // unchanged.
        findViewById<TextView>(R.id.mItemFriendNum).text = "${index + 1}"
    }

    fun displayInfo(bean: LiveSeatInfo) {
        findViewById<RelativeLayout>(R.id.mLiveItemBottomContainer).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mFriendProgressContainer).visibility = View.GONE
        findViewById<TextView>(R.id.mLiveItemHotRank).text = bean.heartBeatValue.intToWStr()
        //一键关注
        val mAccountId = getSharePrefrences().getString("id", "")
        // The viewer's own seat always gets avatars; another member's seat gets the follow button
        // only when isFocus is exactly 2.
        if (bean.memberId == mAccountId) {
            addSubView(bean)
        } else {
            if (bean.isFocus == 2) {
                //未关注
                addSubView(bean, true)
            } else {
                addSubView(bean)
            }
        }
    }

    fun showSurface(
        track: QNTrackInfo? = null,
        isSelf: Boolean = false
    ) {
        findViewById<QNSurfaceView>(R.id.mLiveItemFriendSurface).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mFriendProgressContainer).visibility = View.GONE
        // Only for another member's seat is a ShowSurfaceEvent posted with the track and this
        // surface for a bus subscriber; for the viewer's own seat the surface is only made
        // visible.
        if (!isSelf)
            BusUtil.postEvent(
                LiveEvent.ShowSurfaceEvent(
                    track,
                    findViewById<QNSurfaceView>(R.id.mLiveItemFriendSurface)
                )
            )
    }

    /**
     * typeFocused：是否未关注
     */
    private fun addSubView(bean: LiveSeatInfo, typeFocused: Boolean = false) {
        // Clearing first keeps repeated calls from stacking buttons or avatars.
        findViewById<FrameLayout>(R.id.mFriendMemberFollowContainer).removeAllViews()
        if (typeFocused) {
            addFocusLayout(bean.memberId) {
                // After a successful follow, setting isFocus to 1 makes the rerun of displayInfo
                // take the avatar branch, replacing the button.
                bean.isFocus = 1
                displayInfo(bean)
            }
        } else {
            val followedList = bean.liveVideoMemberVoList?.map {
                SimpleUserBean(it.memberId, it.fullHeadPortraitUrl)
            }
            addFocusedRank(followedList)
        }
    }

    private fun addFocusLayout(memberId: String?, successCall: (() -> Unit)?) {
        val followLayout = View.inflate(
            ApplicationDelegate.INSTANCE,
            R.layout.item_friend_focuse_layout,
            null
        )
        // Every click sends a follow request; on error the failure is only logged and the button
        // stays.
        followLayout.setOnClickListener {
            LiveNetModule.followed(
                memberId,
                success = {
                    successCall?.invoke()
                },
                error = {
                    Timber.tag("TAG")
                    Timber.d("frienditem关注失败")
                })
        }
        findViewById<FrameLayout>(R.id.mFriendMemberFollowContainer).addView(followLayout)
    }

    /**
     * 添加关注了用户头像
     */
    private fun addFocusedRank(followedList: List<SimpleUserBean>?) {
        if (followedList.isNullOrEmpty()) return
        // Caps the avatars at three: five followers give the first three, two give both.
        val list = if (followedList.size >= 3) {
            followedList.subList(0, 3)
        } else {
            followedList
        }
        list.forEachIndexed { index, seatInfo ->
            val followLayout = View.inflate(
                ApplicationDelegate.INSTANCE,
                R.layout.item_friend_follower_layout,
                null
            )
            val mFriendFollowerAvatar =
                followLayout.findViewById<ImageView>(R.id.mFriendFollowerAvatar)
            ImageUtil.loadAvatarImage(seatInfo.avatar, mFriendFollowerAvatar)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            // The 15 px right margin goes on the second and third avatars, not the first.
            if (index != 0) {
                params.rightMargin = 15
            }
            findViewById<FrameLayout>(R.id.mFriendMemberFollowContainer).addView(followLayout, params)
        }
    }

    fun udpateHeartValueWithSeat(memberId: String?, bean: TransportSeatInfo) {
        findViewById<TextView>(R.id.mLiveItemHotRank).text = bean.heartBeatValue.intToWStr()
        // Both bean types are mapped to SimpleUserBean, so addFocusedRank handles either source.
        val followedList = bean.liveVideoMemberBeanList?.map {
            SimpleUserBean(it.memberId, it.fullHeadPortraitUrl)
        }
        val mAccountId = getSharePrefrences().getString("id", "")
        findViewById<FrameLayout>(R.id.mFriendMemberFollowContainer).removeAllViews()
        // The memberId argument decides the own-seat case, but the follow state comes from
        // mSeatInfo, not from bean.
        if (memberId == mAccountId) {
            addFocusedRank(followedList)
        } else {
            //未关注
            if (mSeatInfo?.isFocus == 2) {
                addFocusLayout(memberId) {
                    mSeatInfo?.isFocus = 1
                    // On follow success the button is removed and replaced by the avatars from
                    // followedList captured at this call.
                    findViewById<FrameLayout>(R.id.mFriendMemberFollowContainer).removeAllViews()
                    addFocusedRank(followedList)
                }
            } else {
                addFocusedRank(followedList)
            }
        }
    }

    /**
     * @param liveVideoSeatId 当前座位的id
     * @param index 麦位编号
     */
    fun updateInfo(liveVideoSeatId: String, index: Int) {
        findViewById<RelativeLayout>(R.id.mLiveItemBottomContainer).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.mFriendProgressContainer).visibility = View.GONE
        // Writes index as given, with no offset.
        findViewById<TextView>(R.id.mItemFriendNum).text = "$index"
        LiveNetModule.getSeatInfo(
            liveVideoSeatId,
            success = {
                mSeatInfo = it
                BusUtil.postEvent(LiveEvent.SeatInfoRefreshEvent(it))
                findViewById<TextView>(R.id.mLiveItemHotRank).text = it.heartBeatValue.intToWStr()
                //一键关注
                val mAccountId = getSharePrefrences().getString("id", "")
                if (it.memberId == mAccountId) {
                    addSubView(it, false)
                } else {
                    // Unlike displayInfo, any isFocus other than 1, including null, shows the
                    // follow button here.
                    if (it.isFocus == 1) {
                        addSubView(it, false)
                    } else {
                        addSubView(it, true)
                    }
                }
            },
            error = {
                Timber.tag("TAG")
                Timber.d("获取座位信息：$it")
            })
    }
}
