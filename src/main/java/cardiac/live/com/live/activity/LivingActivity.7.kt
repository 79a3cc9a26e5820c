package cardiac.live.com.live.activity

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.BlibliBarrageHelper
import cardiac.live.com.live.module.IPkCmdProvider
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.mvp.presenter.LivePresenter
import cardiac.live.com.live.view.dialog.LiveGiftDialog
import cardiac.live.com.live.view.dialog.LiveUserInfoDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.IView
import cardiac.live.com.userprofile.bean.AnchorFinishResultBean
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@Route(path = "/live/now")
class LivingActivity : BaseActivity<LivePresenter>(), IView, CustomEMMessageListener {
    private var giftDialog: LiveGiftDialog? = null

    var mLiveRoomInfo: LiveJoinRoomBean.DataBean? = null

    private var mLiveBlibliBarrageHelper: BlibliBarrageHelper? = null
    // 请求结束直播之后，请求没有结束，不能重复区请求

    var mRequestQuitingRoom = false

    var mPkCmdProvider: IPkCmdProvider? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lookUserInfo(event: LiveEvent.LookMemberInfoEvent) {
        val dialog = LiveUserInfoDialog(mContext!!)
        dialog.mOperatorType = mLiveRoomInfo!!.roomRole
        dialog.mRoomId = mLiveRoomInfo!!.id
        dialog.mUesrId = event.userId
        dialog.atSomebodyCall = {
        }
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenAnchorLeave(event: LiveEvent.AnchorLeaveEvent) {
        // Both branches set isOnline to 1 before leaving the chat room. Only the member branch
        // also calls quitRoom.
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
            //主播直接退出，

            mLiveRoomInfo!!.isOnline = 1

            mPresenter!!.leaveCommonRoom(mLiveRoomInfo!!.emchatRoomId)

            addFinishAnchorFragment(null)

        } else {
            mLiveRoomInfo!!.isOnline = 1
            LiveNetModule.quitRoom(mLiveRoomInfo!!.id,
                {
                },
                {

                })

            //成员退出，取消订阅，显示退出房间详情页
            mPresenter!!.leaveCommonRoom(mLiveRoomInfo!!.emchatRoomId)


            addFinishUserFragment()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerUserLeave(event: LiveEvent.UserLeaveEvent) {
        val mineMemberId = getSharePrefrences().getString("id", "")
        // Acts only when the leave event names this user's stored id.
        if (mineMemberId == event.memberId) {
            realQuitDirectly()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerUserKickOut(event: LiveEvent.UserKickOutEvent) {
        val mineMemberId = getSharePrefrences().getString("id", "")
        if (mineMemberId == event.memberId) {
            // A kicked member only leaves the chat room and finishes. There is no quitRoom request
            // here.
            mPresenter!!.leaveCommonRoom(mLiveRoomInfo!!.emchatRoomId)
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun roomInfoChanged(event: LiveEvent.RoomInfoChangedEvent) {
        mLiveRoomInfo!!.sendWordAuthority = event.params.speakMode
        mLiveRoomInfo!!.roomName = event.params.title
        mLiveRoomInfo!!.roomNotice = event.params.notice
        // A blank notice still updates the room info but adds no barrage.
        if (!TextUtils.isEmpty(event.params.notice)) {
            LiveUtils.buildBlibliRoomNoticeBarrage(event.params.notice)?.let {
                mLiveBlibliBarrageHelper!!.addDanmaKuShowTextAndImage(false, it)

            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showEnterAnimation(event: LiveEvent.ShowEnterAnimationEvent) {
        //不是主播,才发送消息
        if (!LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
            // The enter message is also skipped for logged-out viewers.
            if (isLogin()) {
                sendEnterMsg()
            }
        }
    }


    fun realQuitDirectly() {
        // Fire-and-forget: the chat room is left and the page finished without waiting for the
        // quit result.
        LiveNetModule.quitRoom(mLiveRoomInfo?.id, { bean ->
            run {

            }
        }, { msg -> msg })
        mPresenter?.leaveCommonRoom(mLiveRoomInfo!!.emchatRoomId)
        finish()
    }

    fun realPrepareQuit() {
        // 请求结束直播，然后，停止播放直播
        // 请求结束直播之后，请求没有结束，不能重复区请求
        if (mRequestQuitingRoom)
            return
        // Set before the request and cleared in both the success and error callbacks, so a second
        // quit is ignored only while a request is still pending.
        mRequestQuitingRoom = true

        LiveNetModule.quitRoom(mLiveRoomInfo!!.id, { bean ->
            //这里返回值 需要放到直播详情页
            mRequestQuitingRoom = false
            mLiveRoomInfo!!.isOnline = 1

            //取消订阅直播房间
            mPresenter!!.leaveCommonRoom(mLiveRoomInfo!!.emchatRoomId)

            mPkCmdProvider?.sendQuitRoomCmd(mLiveRoomInfo!!.emchatRoomId)
            // 如果处于pk阶段，需要返回一些数据给主页面进行显示停止
            resolvePkModule(bean)
            //退出房间页面，返回直播间详情
            //显示详情fragment

            addFinishAnchorFragment(bean)

        }, { errorMsg ->
            mRequestQuitingRoom = false
            val context: Context = mContext!!
            if (!errorMsg.isNullOrEmpty()) {
                // Any message with 509 and an http(s) string is dropped without a toast. A null or
                // empty message also shows nothing.
                if (errorMsg.contains("509") && (errorMsg.contains("https", true) || errorMsg.contains("http", true))) {
                    // 不显示url
                } else {
                    // A toast needs an Activity. Otherwise it goes to the foreground activity, and
                    // if there is none the error is only logged.
                    if (context is Activity)
                        ToastUtils.showToast(context, errorMsg)
                    else {
                        ApplicationDelegate.delegateInstance?.foregroundActivity?.let {
                            ToastUtils.showToast(it, errorMsg)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----${context}")
                    }

                }
            }

        })

    }

    private fun resolvePkModule(finishResult: AnchorFinishResultBean.DataBean?) {
        // PK data is forwarded only when the finish result carries competition info and the room
        // is in model 3. A null model counts as 0.
        if (finishResult?.liveVideoCompetitionVo != null && (mLiveRoomInfo?.currentModel
                ?: 0) == 3
        ) {
            //查看是否需要中断pk
            BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(finishResult?.liveVideoCompetitionVo?.messageMemberBean))
        } else {
            Timber.tag("TAG").d("当前不处于pk模式")
        }
    }

    @CheckLogin
    private fun showGiftDialog() {
        // The dialog is created once, so room id and receiver stay fixed from the first open. Only
        // reset() runs on later opens.
        if (giftDialog == null) {
            giftDialog = LiveGiftDialog()

            giftDialog?.mParams = SendGiftParams().setRoomId(mLiveRoomInfo!!.id).setReceiverMemberId(mLiveRoomInfo!!.createMemberId)
        }
        giftDialog?.reset()
        // The seat user list is attached only in model 2. In other models it keeps whatever an
        // earlier open set.
        if (mLiveRoomInfo?.currentModel == 2) {
            giftDialog?.mUserList = findUserList()
        }
        giftDialog?.show((mContext as BaseActivity<*>).supportFragmentManager, "")
    }


    /**
     * Builds the gift receiver list from occupied seats in seat order. Empty member ids and the
     * current user are left out. Always returns a new list, never null.
     */
    private fun findUserList(): MutableList<SimpleUserBean>? {
        // The LinkedHashSet drops repeated seats (by SimpleUserBean equality) and keeps insertion
        // order.
        val set = LinkedHashSet<SimpleUserBean>()
        mLiveRoomInfo?.liveVideoSeatVoList?.forEach {
            if (it.memberId.isNullOrEmpty()) {
            } else {
                set.add(SimpleUserBean(it.memberId, it.fullHeadPortraitUrl))
            }
        }
        val find = set.find {
            it.memberId == getSharePrefrences().getString("id", "")
        }
        find?.let {
            set.remove(it)

        }
        Timber.tag("TAG").d("打印发送人的头像:$set")

        return ArrayList<SimpleUserBean>(set)
    }
}
