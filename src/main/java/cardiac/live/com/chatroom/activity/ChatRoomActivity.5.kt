package cardiac.live.com.chatroom.activity

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.TransportHeartValue
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.ui_componet.image.CustomCircleImageView
import timber.log.Timber

// The chat room screen: microphone up and down requests, the anchor list,
// the room header views, the rank page and the wait count.
@Route(path = "/chat/realChat")
class ChatRoomActivity : BaseActivity<DefaultPresenter>(), CustomEMMessageListener {

    private var mCurrentRoomObj: JoinRoomBean.DataBean? = null
    private var mAnchorList: List<JoinRoomBean.DataBean.LvsvListBean>? = null
    private var mHandler: Handler? = null
    var mChatModule: ChatModule? = null

    private fun setupWaitCount(count: Int) {
        findViewById<TextView>(R.id.mWaitVerifyCount).text = count.toString() + ""
        // The pending-review badge shows only when the room role is 3 and the count is non-zero;
        // any other role always hides it, whatever the count.
        if (mCurrentRoomObj != null && mCurrentRoomObj!!.roomRole == 3) {
            if (count == 0) {
                findViewById<LinearLayout>(R.id.mWaitVerifyCountContainer).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.mWaitVerifyCountContainer).visibility = View.VISIBLE
            }
        } else {
            findViewById<LinearLayout>(R.id.mWaitVerifyCountContainer).visibility = View.GONE
        }
    }

    internal fun upMicro() {
        // 房主上麦时带上第一个麦位的 id
        val lvsbId = if (mCurrentRoomObj!!.createMemberId == getSharePrefrences().getString("id", "")) {
            // The room owner sends the first seat's id. This throws if mAnchorList is null or
            // empty, and mCurrentRoomObj must already be set. Other users send an empty seat id.
            mAnchorList!![0].id
        } else ""
        ChatModule.requestUpMicroPhone(mCurrentRoomObj?.id, lvsbSubId = lvsbId,
                successCallback = {
                    val message = it?.message
                    if (message != null) {
                        val context = mContext!!
                        if (message.isNotEmpty()) {
                            // 含 509 且带链接的消息不提示
                            if (message.contains("509") && (message.contains("http", ignoreCase = true) || message.contains("https", ignoreCase = true))) {
                            } else {
                                // A toast needs an Activity. Otherwise it falls back to the
                                // foreground activity, and if there is none the message is only
                                // logged. The log line is written in both fallback cases.
                                if (context is Activity) {
                                    ToastUtils.showToast(context, message)
                                } else {
                                    val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                    if (activity != null) {
                                        ToastUtils.showToast(activity, message)
                                    }
                                    Timber.tag("TAG")
                                    Timber.e("context不是baseacitivyt的子类 ----$context")
                                }
                            }
                        }
                    }
                    val messageMemberBean1 = it?.data?.messageMemberBean1
                    if (messageMemberBean1 != null) {
                        // Each non-null member bean is posted as its own event, so one response
                        // can post zero, one or two events.
                        BusUtil.postEvent(TransportRootContainerObjEvent(messageMemberBean1))
                    }

                    val messageMemberBean2 = it?.data?.messageMemberBean2
                    if (messageMemberBean2 != null) {
                        BusUtil.postEvent(TransportRootContainerObjEvent(messageMemberBean2))
                    }

                },
                failCallback = {
                    val context = mContext!!
                    if (it != null && it.isNotEmpty()) {
                        if (it.contains("509") && (it.contains("http", ignoreCase = true) || it.contains("https", ignoreCase = true))) {
                        } else {
                            if (context is Activity) {
                                ToastUtils.showToast(context, it)
                            } else {
                                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                if (activity != null) {
                                    ToastUtils.showToast(activity, it)
                                }
                                Timber.tag("TAG")
                                Timber.e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                })
    }


    private fun assertCouldMicroUp(): Boolean {
        var couldMicroUp = true
        // The loop does not stop at a match. The result is false if any seat holds the current
        // user's id, and true for an empty list.
        mAnchorList!!.forEach {
            if (getSharePrefrences().getString("id", "") == it.memberId) {
                couldMicroUp = false
            }
        }
        return couldMicroUp
    }

    /**
     * 当前用户所在麦位的 id
     */
    private fun lookupSeatId(): String? {
        var result: String? = null
        // If several seats match, the last one wins. The result is null when the user holds no
        // seat.
        mAnchorList!!.forEach {
            if (it.memberId == getSharePrefrences().getString("id", "")) {
                result = it.id
            }
        }
        return result
    }

    fun refreshResult(item: JoinRoomBean?) {
        // Only the first seat feeds the header. With no seats the method returns before any view,
        // mAnchorList or mic state is updated.
        val result = item?.data?.lvsvList?.firstOrNull()
        if (result == null) {
            return
        }
        ImageUtil.loadImage(result.headPortraitUrl, findViewById<CustomCircleImageView>(R.id.mAnchorAvatar), R.drawable.chat_icon_locked)
        var nickNameFinal: String? = result.nickname
        if (TextUtils.isEmpty(nickNameFinal)) {
            nickNameFinal = result.seatName
        }
        findViewById<TextView>(R.id.mAnchorName)!!.excludeNull(nickNameFinal)
        findViewById<TextView>(R.id.mChatRoomId).text = "${item?.data?.searchRoomId}"
        findViewById<TextView>(R.id.mChatPopular).text = "人气: ${item?.data?.popularity}"
        findViewById<TextView>(R.id.mAnchorName).text = item?.data?.nickname
        findViewById<TextView>(R.id.mChatRoomLabel).text = item?.data?.voiceLabelName

        // A missing auditNum counts as 0, which hides the badge.
        val waitCount = item?.data?.auditNum ?: 0
        setupWaitCount(waitCount)
        // This must be assigned before checkOwnIfMicroUp, which scans it for the current user.
        mAnchorList = item?.data?.lvsvList
        findViewById<ImageView>(R.id.mChatRank).setOnClickListener {
            lookRankDetail()
        }
        if (assertIamAnchor()) {
            findViewById<FrameLayout>(R.id.mChatFunction).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.mChatFunction).visibility = View.GONE
        }


        // This throws if mCurrentRoomObj is not yet set. A value of 2 shows the heart value.
        if (mCurrentRoomObj!!.isOpenHeartBeatValue == 2) {
            findViewById<TextView>(R.id.mHeartValue).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.mHeartValue).visibility = View.GONE
        }

        setupBackground(item?.data?.backgroundImageUrl)

        checkOwnIfMicroUp()
        initHintMessage()
        initAdapter(item)
        // Heart values come from mCurrentRoomObj, not from item, and are null when it has no seat
        // list.
        val lvsbList = mCurrentRoomObj?.lvsvList?.map { TransportHeartValue(it.heartBeatValue, it.serialNumber) }

        setupHeartValueChange(lvsbList)
    }

    @CheckLogin
    private fun lookRankDetail() {
        val url = "${NetConstant.webPrefix}charSeniority?token=" + getSharePrefrences().getString("token", "") + "&id=" + mCurrentRoomObj!!.id + "&hasandroid=1"
        RouteUtils.routeNavigationResult("/common/web").withString("web_url", url).navigation()
    }

    private fun checkOwnIfMicroUp() {
        var result = false
        var index = 0
        mAnchorList?.forEach {
            // With several matches, the last seat's serial number is used.
            if (it.memberId == getSharePrefrences().getString("id", "")) {
                result = true
                index = it.serialNumber
            }
        }
        if (result) {

            // The delayed calls need mHandler and mChatModule to be set. After one second, a
            // seated user goes back up on their own seat; anyone else is sent down.
            updateMicroByStatus(3)
            //自动上麦
            mHandler!!.postDelayed({ mChatModule!!.upMicroPhone(index) }, 1000)

        } else {
            mHandler!!.postDelayed({ mChatModule!!.downMicroPhone() }, 1000)
        }

    }
}
