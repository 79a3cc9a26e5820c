/*
 * A dialog that shows the profile of whoever sits in a chat room seat and offers moderation
 * actions that depend on the viewer's role. onCreate reads the public fields only once, so the
 * caller must set mRoomId, userId, mSeatItemInfo, mOperatorType and mUserIsAnchor before the
 * dialog is first shown. Each action calls ChatModule or ChatRoomApi. On success, any returned
 * message beans are re-posted through BusUtil as TransportRootContainerObjEvent. Every failure is
 * routed to handleError, which may show a toast. The ban-speak state is kept in
 * mSeatItemInfo.isSealWord and changed in place after each successful toggle.
 */
package cardiac.live.com.chatroom.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.api.ChatRoomApi
import cardiac.live.com.chatroom.bean.DialogUserBean
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.CustomLogicView
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class ChatSeatUserInfoDialog(context: Context) : BaseDialog(context) {

    /**
     * Role code read by setupPermission; only 1, 2 and 3 change any visibility, and other values
     * leave the layout defaults untouched.
     */
    var mOperatorType = 0

    var mRoomId: String? = null

    /**
     * Seat being inspected; most action handlers dereference it with !!, so it must be set before
     * those buttons are tapped.
     */
    var mSeatItemInfo: JoinRoomBean.DataBean.LvsvListBean? = null

    /**
     * User whose info is loaded; compared with the stored "id" preference so that actions are
     * hidden when viewing oneself.
     */
    var userId: String? = null

    /**
     * Selects the visibility branch in setupPermission and suppresses the allow_speak label in
     * setupDetailInfo.
     */
    var mUserIsAnchor = false

    /**
     * 是否已经将用户踢出
     */
    var alreadyMakeUserOut = false

    /**
     * Order matters: the layout must be set before any findViewById, and visibility is settled
     * before the network request fills in the details.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.chat_userinfo_layout)
        initClickListener()
        setupPermission()
        requestInfo()
    }

    /**
     * With mUserIsAnchor true, every handled type shows the separator line and hides the action
     * layout. Otherwise, type 1 hides both; type 2 shows the layout without the mic-down and
     * ban-sit buttons, leaving ban-speak and leave; type 3 shows everything.
     */
    private fun setupPermission() {
        if (mUserIsAnchor) {
            when (mOperatorType) {
                1 -> {
                    findViewById<View>(R.id.mPermissionOperateLine).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.mPermissionOperateLayout).visibility = View.GONE
                }
                2 -> {
                    findViewById<View>(R.id.mPermissionOperateLine).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.mPermissionOperateLayout).visibility = View.GONE
                }
                3 -> {
                    findViewById<View>(R.id.mPermissionOperateLine).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.mPermissionOperateLayout).visibility = View.GONE
                }
            }
        } else {
            when (mOperatorType) {
                1 -> {
                    findViewById<View>(R.id.mPermissionOperateLine).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.mPermissionOperateLayout).visibility = View.GONE
                }
                2 -> {
                    findViewById<View>(R.id.mPermissionOperateLine).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.mPermissionOperateLayout).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.mSpecialUserDownMicro).visibility = View.GONE
                    findViewById<TextView>(R.id.mBanSitDown).visibility = View.GONE
                }
                3 -> {
                    findViewById<View>(R.id.mPermissionOperateLine).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.mPermissionOperateLayout).visibility = View.VISIBLE
                }
            }
        }
        // This self-check runs last, so it overrides the role branches: type 3 viewing one's own
        // seat still hides all actions. A null userId never matches, because Kotlin == on null and
        // "" is false.
        if (userId == getSharePrefrences().getString("id", "")) {
            findViewById<View>(R.id.mPermissionOperateLine).visibility = View.GONE
            findViewById<LinearLayout>(R.id.mPermissionOperateLayout).visibility = View.GONE
            findViewById<TextView>(R.id.mChatUserFollow).visibility = View.GONE
            findViewById<TextView>(R.id.mChatUserReward).visibility = View.GONE
        }

    }

    /**
     * Looks up a view from the layout set in onCreate, so call it after creation; setupPermission
     * does not run again afterward to undo it.
     */
    fun lookChatUserInfo() {
        findViewById<LinearLayout>(R.id.mPermissionOperateLayout).visibility = View.GONE
    }

    /**
     * The dialog itself is the listener for every view, and onClick dispatches by view id.
     */
    private fun initClickListener() {
        findViewById<TextView>(R.id.mChatUserFollow).setOnClickListener(this)
        findViewById<TextView>(R.id.mChatUserProfile).setOnClickListener(this)
        findViewById<TextView>(R.id.mChatUserReward).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mChatUserInfoRoot).setOnClickListener(this)
        findViewById<TextView>(R.id.mSpecialUserDownMicro).setOnClickListener(this)
        findViewById<TextView>(R.id.mBanSitDown).setOnClickListener(this)
        findViewById<TextView>(R.id.mBanSpeak).setOnClickListener(this)
        findViewById<TextView>(R.id.mLeave).setOnClickListener(this)
        findViewById<CircleImageView>(R.id.mChatUserAvatar).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mChatUserFollow -> {
                reqeustFollow()
            }

            R.id.mChatUserProfile -> {
                // Unlike the avatar branch, this one navigates even when userId is null or empty.
                RouteUtils.routeNavigationResult("/userinfo/detail").withString("user_id", userId).navigation()
            }

            R.id.mChatUserReward -> {
                // Dismisses first, then asks the room to open gift sending for this seat's id and
                // member.
                dismiss()
                BusUtil.postEvent(ChatRoomEvent.SendGiftWithSeatIdEvent(mSeatItemInfo?.id, mSeatItemInfo?.memberId))
            }

            R.id.mChatUserInfoRoot -> {
                dismiss()
            }

            R.id.mSpecialUserDownMicro -> {
                // On success, it first posts MakeSeatMicroDownEvent for the seat, then forwards up
                // to two returned messages, and dismisses last; on failure the dialog stays open.
                ChatModule.makeSeatMicroDown(mSeatItemInfo!!.id, {
                    BusUtil.postEvent(ChatRoomEvent.MakeSeatMicroDownEvent(mSeatItemInfo!!.id))
                    it?.messageMemberBean1?.let { message ->
                        BusUtil.postEvent(TransportRootContainerObjEvent(message))
                    }
                    it?.messageMemberBean2?.let { message ->
                        BusUtil.postEvent(TransportRootContainerObjEvent(message))
                    }
                    dismiss()
                }, {
                    handleError(mContext, it)
                })
            }

            R.id.mBanSitDown -> {
                // Unlike mic-down, this dismisses before forwarding the returned messages.
                ChatModule.banSit(mSeatItemInfo!!.id, {
                    dismiss()
                    it?.messageMemberBean1?.let { message ->
                        BusUtil.postEvent(TransportRootContainerObjEvent(message))
                    }
                    it?.messageMemberBean2?.let { message ->
                        BusUtil.postEvent(TransportRootContainerObjEvent(message))
                    }
                }, {
                    handleError(mContext, it)
                })
            }

            R.id.mBanSpeak -> {
                // Toggles on the cached flag. For example, isSealWord 1 calls banSpeak, and on
                // success refreshBanSpeakStatus(true) sets it to 2 and relabels the button to
                // cancel_ban_speak; the next tap then calls cancelBanSpeak. The dialog stays open
                // in both cases.
                if (mSeatItemInfo!!.isSealWord == 2) {
                    ChatModule.cancelBanSpeak(mRoomId, userId, {
                        refreshBanSpeakStatus(false, mSeatItemInfo)
                        it?.messageMemberBean?.let { message ->
                            BusUtil.postEvent(TransportRootContainerObjEvent(message))
                        }
                        it?.messageMemberBean2?.let { message ->
                            BusUtil.postEvent(TransportRootContainerObjEvent(message))
                        }
                    }, {
                        handleError(mContext, it)
                    })
                } else {
                    ChatModule.banSpeak(mRoomId, userId, {
                        refreshBanSpeakStatus(true, mSeatItemInfo)
                        it?.messageMemberBean?.let { message ->
                            BusUtil.postEvent(TransportRootContainerObjEvent(message))
                        }
                        it?.messageMemberBean2?.let { message ->
                            BusUtil.postEvent(TransportRootContainerObjEvent(message))
                        }
                    }, {
                        handleError(mContext, it)
                    })
                }

            }

            R.id.mLeave -> {
                // The flag is set only after a successful kick, so a failed request can be
                // retried; taps while a request is still pending are not blocked.
                if(alreadyMakeUserOut){
                    return
                }
                ChatModule.makeUserOut(mRoomId, mSeatItemInfo!!.memberId, {
                    it?.messageMemberBean?.let { message ->
                        BusUtil.postEvent(TransportRootContainerObjEvent(message))
                    }
                    it?.messageMemberBean2?.let { message ->
                        BusUtil.postEvent(TransportRootContainerObjEvent(message))
                    }
                    alreadyMakeUserOut = true
                    dismiss()
                }, {
                    handleError(mContext, it)
                })
            }

            R.id.mChatUserAvatar -> {
                val id: String? = userId
                if(!id.isNullOrEmpty()) {
                    RouteUtils.routeNavigationResult("/userinfo/detail").withString("user_id", id).navigation()
                }
            }
        }
    }

    /**
     * The parameter shadows the field but receives that same reference, so the shared seat bean is
     * mutated and any other holder of it sees the new isSealWord.
     */
    private fun refreshBanSpeakStatus(isBanSpeak: Boolean, mSeatItemInfo: JoinRoomBean.DataBean.LvsvListBean?) {
        if (isBanSpeak) {
            mSeatItemInfo!!.isSealWord = 2
        } else {
            mSeatItemInfo!!.isSealWord = 1
        }
        initViewStatusInfo()
    }

    /**
     * A value of 1 yields ban_speak; any other value, including 2, yields cancel_ban_speak.
     */
    private fun initViewStatusInfo() {
        if (mSeatItemInfo!!.isSealWord == 1) {
            findViewById<TextView>(R.id.mBanSpeak).text = mContext.getString(R.string.ban_speak)
        } else {
            findViewById<TextView>(R.id.mBanSpeak).text = mContext.getString(R.string.cancel_ban_speak)
        }
    }

    private fun setupDetailInfo(detail: DialogUserBean.DataBean) {
        // Called from the getDialogMemberInfo success callback; it fills the header from the
        // response.
        ImageUtil.loadImage(detail.headPortraitUrl, findViewById<CircleImageView>(R.id.mChatUserAvatar))
        findViewById<TextView>(R.id.mChatUserName).excludeNull(detail.nickname)
        findViewById<TextView>(R.id.mChatUserID).excludeNull("ID:" + detail.accountNumber)
        findViewById<TextView>(R.id.mChatUserSingature).excludeNull(detail.signature)
        findViewById<CustomLogicView>(R.id.mChatUserLogic).displayInfo(detail.userCommonVo, CustomLogicView.SHOWLEVEL.LEVEL_VIP_OFFICAL)
        // An isFocus of 1 greys the button and removes its listener, so tapping does nothing; any
        // other value restores the colour and re-attaches the dialog as listener.
        if (detail.isFocus == 1) {
            findViewById<TextView>(R.id.mChatUserFollow).text = mContext.getString(R.string.already_follow)
            findViewById<TextView>(R.id.mChatUserFollow).setTextColor(mContext.resources.getColor(R.color.color_999999))
            findViewById<TextView>(R.id.mChatUserFollow).setOnClickListener(null)
        } else {
            findViewById<TextView>(R.id.mChatUserFollow).text = mContext.getString(R.string.follow)
            findViewById<TextView>(R.id.mChatUserFollow).setTextColor(mContext.resources.getColor(R.color.color_94e9fe))
            findViewById<TextView>(R.id.mChatUserFollow).setOnClickListener(this)
        }
        // This reads isSealWord from the response, not from mSeatItemInfo, and sets allow_speak,
        // which is a different label from the one initViewStatusInfo chooses for the same value.
        if (!mUserIsAnchor) {
            if (detail.isSealWord == 2) {
                findViewById<TextView>(R.id.mBanSpeak).text = mContext.getString(R.string.allow_speak)
            }
        }
    }

    private fun requestInfo() {
        // Fire-and-forget: the response is applied through setupDetailInfo, and errors go to
        // handleError.
        ChatModule.getDialogMemberInfo(mRoomId, userId, { detail->
            setupDetailInfo(detail)
        }, {
            handleError(mContext, it)
        })
    }

    /**
     * 关注
     */
    fun reqeustFollow() {
        // The request runs on the IO scheduler and is observed on the main thread, so view updates
        // in the callbacks are on the UI thread. The subscription is not kept.
        val api = RetrofitManager.getRetrofit().create(ChatRoomApi::class.java)
        api.follow(mSeatItemInfo!!.memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<BaseBean> {
                    // A statusCode of 200 marks the user as followed and removes the listener,
                    // without the colour change setupDetailInfo applies; any other code shows the
                    // server message.
                    if(it!!.statusCode == 200){
                        findViewById<TextView>(R.id.mChatUserFollow).text = mContext.getString(R.string.already_follow)
                        findViewById<TextView>(R.id.mChatUserFollow).setOnClickListener(null)
                    }else{
                        handleError(mContext, it.message)
                    }
                }, Consumer<Throwable> {
                    handleError(mContext, it!!.message)
                    // Timber.tag applies only to the next log call on this thread, which is why it
                    // comes right before Timber.e.
                    Timber.tag("TAG")
                    Timber.e(it.message)
                })

    }

    /**
     * 提示错误信息，包含 509 且带链接的信息不提示
     */
    private fun handleError(context: Context?, message: String?) {
        // Null or empty messages are dropped silently.
        if (!message.isNullOrEmpty()) {
            if (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true)) {
                // A non-Activity context falls back to the app's foreground activity. If there is
                // none, no toast is shown and the context is only logged.
                if (context != null && context is Activity) {
                    ToastUtils.showToast(context, message)
                } else {
                    val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (activity != null) {
                        ToastUtils.showToast(activity, message)
                    }
                    Timber.tag("TAG")
                    Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----" + context)
                }
            }
        }
    }
}
