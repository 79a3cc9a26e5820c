/*
 * Binds the top bar of a live room screen to a LiveJoinRoomBean.DataBean: the anchor's avatar,
 * name, account, hot rank, room number, heart coins, online users, follow button and guard badge.
 * init must run first, because it stores the bean that displayInfo, the dialogs and the guard URL
 * later read with !!. Later updates arrive through refreshFixedInfo, refreshFocusStatus and
 * refreshManagerStatus. Clicks either open dialogs that get the stored bean, or post LiveEvent
 * objects on BusUtil for other parts of the app to handle. Following and guarding change isFocus
 * and isGuard on the bean, then redraw through refreshFocusState.
 */
package cardiac.live.com.live.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.view.dialog.LivGuardDialog
import cardiac.live.com.live.view.dialog.LiveAnchorGuardDialog
import cardiac.live.com.live.view.dialog.LiveOnlineUserDialog
import cardiac.live.com.live.view.dialog.LiveRankListDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.intToKStr
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import java.math.BigDecimal

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_normal_top_layout.view.*

import timber.log.Timber

class LivingNormalHolder(var mContext:Context,override val containerView: View,fromActName:String? = null) : LayoutContainer, View.OnClickListener {
    var mLiveRoomInfo:LiveJoinRoomBean.DataBean? = null

    val MAX_ONLIE_COUNT = 20


    /**
     * 初始化主播信息
     */
    fun init(mLiveRoomInfo:LiveJoinRoomBean.DataBean?) {
        // The bean is stored before displayInfo runs because displayInfo reads it with !!, so
        // passing null here throws a NullPointerException.
        this.mLiveRoomInfo = mLiveRoomInfo
        containerView.mLiveHeartValue.setOnClickListener(this)
        containerView.mLiveHot.setOnClickListener(this)
        // Tapping the online count opens the online-user list; tapping a single user posts
        // LookMemberInfoEvent with the value the view hands to the callback.
        containerView.mLiveOnlineUserView.setOnlineCountClick {
            showOnlineDialog()
        }
        containerView.mLiveOnlineUserView.setOnItemClickCall {
            BusUtil.postEvent(LiveEvent.LookMemberInfoEvent(it))
        }
        displayInfo()
    }

    private fun displayInfo() {
        mLiveRoomInfo!!.let {roomInfo ->
            ImageUtil.loadImage(roomInfo.fullHeadPortraitUrl,containerView.mLiveAvatar)
            excludeNull(containerView.mLiveName,roomInfo.nickname)
            containerView.mLiveAccountNumber.text = "@${roomInfo.accountNumber}"
            containerView.mLiveHot.text = "热门排名:${intToWStr(roomInfo.hotRank)}"
            containerView.mLiveRoomNumber.text = "房间ID:${roomInfo.roomNumber}"

            updateHeartValue(roomInfo.throbValue.toInt())

            //查看用户信息
            containerView.mLiveAvatar.setOnClickListener {
                // The avatar opens the anchor's profile by posting the room creator's member id,
                // not the current viewer's.
                BusUtil.postEvent(LiveEvent.LookMemberInfoEvent(roomInfo.createMemberId))
            }

            /**
             * 初始化用户信息
             */
            var mOnlieUserList = roomInfo.liveVideoMemberVoList
            val mOnlieUserCount = mOnlieUserList?.size ?: 0
            if(mOnlieUserCount > MAX_ONLIE_COUNT) {
                mOnlieUserList = mOnlieUserList?.subList(0,MAX_ONLIE_COUNT)
            }


            //刷新关注
            refreshFocusState(roomInfo)
        }
    }

    /**
     * 刷新心动币
     */
    fun updateHeartValue(value:Int) {
        containerView.mLiveHeartValue.text = "心动币 ${value}"
    }

    /**
     * 刷新观众人数
     */
    fun showPersonNum(personNum:Int) {
        // The raw count goes through intToWStr before display, the same formatter used for the hot
        // rank.
        containerView.mLiveOnlineUserView.showOnlineCountText(intToWStr(personNum))
    }

    /**
     * 添加顶部用户
     */
    fun addUsers(users:List<SimpleUserBean>?) {
        containerView.mLiveOnlineUserView.addUsers(users)
    }

    /**
     * Dispatches on the clicked view's id; the heart-coin label opens the rank list for the stored
     * room.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.mLiveHeartValue -> {
                LiveRankListDialog(mContext).run {
                    // Throws if init has not stored a room bean yet.
                    mLivingJoinRoomBean = mLiveRoomInfo!!
                    show()
                }
            }
            R.id.mLiveHot -> {
            }
        }
    }

    private fun showOnlineDialog() {
        LiveOnlineUserDialog(mContext,true).run {
            mLivingJoinRoomBean = mLiveRoomInfo!!
            show()
        }
    }


    ////////////////关注功能////////////////////////////////////////////////////////////
    internal fun refreshFocusState(detail:LiveJoinRoomBean.DataBean?) {
        //刷新
        containerView.mLiveFocus.visibility = View.VISIBLE
        // Both views are reset to their defaults first, so a repeated call after a follow or guard
        // change starts from the same state. The detail!! check below throws on a null argument.
        containerView.mLiveGuardCount.visibility = View.GONE
        //主播不能关注自己
        if(LiveUtils.isAnchor(detail!!.roomRole)) {
            // When isAnchor accepts the role, the follow button is hidden and the guard count is
            // always shown. The guard image then lists the room's guards instead of offering to
            // start a guard.
            containerView.mLiveFocus.visibility = View.GONE
            containerView.mLiveGuardCount.visibility = View.VISIBLE
            containerView.mLiveGuardImage.setImageResource(R.drawable.lb_icon_guarded)
            // The total comes from mLiveRoomInfo rather than detail, and null counts as 0.
            containerView.mLiveGuardCount.text = intToKStr(mLiveRoomInfo?.guardTotalNum ?: 0)
            containerView.mLiveGuardImage.setOnClickListener { showAnchorGuardListDialog() }
        } else {
            containerView.mLiveFocus.run {
                // An isFocus of 1 hides the button. Any other value attaches a listener that calls
                // the follow request.
                if(detail.isFocus == 1) { //已关注
                    visibility = View.GONE
                }else {
                    containerView.mLiveFocus.setOnClickListener {
                        changeFollowStatus(detail)
                    }
                }
            }
            // Only an isGuard of 2 shows the count and the guarded icon. Otherwise the count stays
            // hidden from the reset above.
            if(detail.isGuard == 2) {
                containerView.mLiveGuardCount.visibility = View.VISIBLE
                containerView.mLiveGuardCount.text = intToKStr(mLiveRoomInfo?.guardTotalNum ?: 0)
                containerView.mLiveGuardImage.setImageResource(R.drawable.lb_icon_guarded)
            }else {
                containerView.mLiveGuardImage.setImageResource(R.drawable.lb_icon_start_guard)
            }

            containerView.mLiveGuardImage.setOnClickListener {
                // The guard dialog's open-guard callback chains into showGuardDialog, which loads
                // the web guard page for the stored room.
                LiveAnchorGuardDialog(mContext).run {
                    mLivingJoinRoomBean = mLiveRoomInfo
                    setOpenGuardCall {
                        showGuardDialog(mLiveRoomInfo)
                    }
                    show()
                }
            }
        }
    }

    private fun showAnchorGuardListDialog() {
        LiveAnchorGuardDialog(mContext).run {
            mLivingJoinRoomBean = mLiveRoomInfo
            show()
        }
    }

    /**
     * 关注刷新
     */
    fun refreshFocusStatus() {
        // Marks the stored room as followed and redraws it, for when the follow state changes
        // outside this holder's own button.
        mLiveRoomInfo?.isFocus = 1
        refreshFocusState(mLiveRoomInfo)
    }


    //关注
    @CheckLogin
    private fun changeFollowStatus(detail:LiveJoinRoomBean.DataBean) {
        // On success, isFocus is set on both the stored bean and the passed one, since they may be
        // different objects. FocusedEvent is posted before the redraw, and SendFollowAnchorEvent
        // after it.
        LiveNetModule.followed(detail.createMemberId,success = {
            mLiveRoomInfo!!.isFocus = 1
            detail.isFocus = 1
            BusUtil.postEvent(LiveEvent.FocusedEvent())
            refreshFocusState(detail)
            BusUtil.postEvent(LiveEvent.SendFollowAnchorEvent())
        },error = {
            if (mContext != null) {
                // An empty or null error message shows nothing.
                if(it.isNullOrEmpty()) {
                    return@followed
                }
                // A message that contains "509" together with "http" or "https", compared ignoring
                // case, is also not shown. Every other message is toasted.
                if(it!!.contains("509") && ( (it?.contains("https",true)) == true || (it?.contains("http",true)) == true)) {
                } else {
                    // A toast needs an Activity. When mContext is not one, the app's foreground
                    // activity is used if there is one, and the context is logged.
                    if (mContext is Activity) {
                        ToastUtils.showToast((mContext as Activity), it)
                    }else {
                        ApplicationDelegate.getDelegateInstance()?.foregroundActivity?.run {
                            ToastUtils.showToast(this, it)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----"+mContext)
                    }
                }
            }
        })
    }

    ////////////////主播守护房间////////////////////////////////////////////////////////////
    @CheckLogin
    internal fun showGuardDialog(detail:LiveJoinRoomBean.DataBean?) {
        // The page URL combines the web prefix, the room creator's id, the saved token (an empty
        // string when none is stored) and hasandroid=1.
        val url = "${NetConstant.webPrefix}guard?id=${mLiveRoomInfo!!.createMemberId}&token=${getSharePrefrences().getString("token","")}&hasandroid=1"
        LivGuardDialog(mContext).run {
            mUrl = url
            show()
            // The callback is set after show() and marks detail as guarded, so the redraw below
            // takes the isGuard == 2 branch.
            mSuccessCall = {
                detail?.isGuard = 2
                // The count is taken from the room's guard total (the label is empty before the first guard and shortened from 1000 on) and increased by one.
                var mCount = mLiveRoomInfo?.guardTotalNum ?: 0
                ++mCount
                // The new total is stored on mLiveRoomInfo because refreshFocusState reads the
                // guard count from there, not from detail. For example, a total of 3 becomes 4.
                mLiveRoomInfo?.guardTotalNum = mCount
                refreshFocusState(detail)

                BusUtil.postEvent(LiveEvent.SendGuardAnchorEvent())
            }
        }
    }

    /**
     * 刷新管理员
     */
    fun refreshManagerStatus(info:LiveJoinRoomBean.DataBean?) {
        // Only replaces the stored bean and does not redraw. Later dialogs, the guard URL and
        // refreshFocusStatus use the new value.
        mLiveRoomInfo = info
    }

    /**
     * 更新固定的数据
     * @param hotRank 热门排名
     * @param throbValue 心动币
     * @param onlineNum 在线人数
     * @param users 顶部用户
     */
    fun refreshFixedInfo(hotRank:Int?,throbValue:BigDecimal?,onlineNum:Int?,users:List<SimpleUserBean>?) {
        // A null rank is shown as 0.
        containerView.mLiveHot.text = "热门排名:${intToWStr(hotRank ?: 0)}"
        // BigDecimal.toInt drops the fraction, so a value of 12.7 shows as 12, and null shows as
        // 0.
        updateHeartValue(throbValue?.toInt() ?: 0)
        showPersonNum(onlineNum ?: 0)
        //添加用户
        addUsers(users)
    }

}
