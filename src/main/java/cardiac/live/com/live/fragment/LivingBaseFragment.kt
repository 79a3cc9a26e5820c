/*
 * Builds the shared UI of a live room from a JSON room description passed in the arguments, then
 * keeps it in step with bus events delivered through LiveBaseFragmentEventHolder. onCreate wires
 * the share provider, the event holder and a LiveFixedSchedur whose refresh callback pushes rank,
 * throb value, online count and member avatars into the normal top holder. onActivityCreated
 * parses "room_obj_info" and runs setupInfoByRoomInfo, which stores mLiveRoomInfo, attaches
 * clicks, inflates the top view for the room mode and applies the speaking rules. Later events
 * change mLiveRoomInfo in place and rerun the affected step, usually initSpeakPermission. The
 * scheduler is started in onResume and stopped in onPause.
 */
package cardiac.live.com.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveBaseFragmentEventHolder
import cardiac.live.com.live.module.LiveFixedSchedur
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.view.LivingFriendViewHolder
import cardiac.live.com.live.view.LivingNormalHolder
import cardiac.live.com.live.view.dialog.LiveGiftDialog
import cardiac.live.com.live.view.dialog.LiveRankListDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.config.completeUrl
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil

import com.alibaba.android.arouter.launcher.ARouter

abstract class LivingBaseFragment : BaseFragment(), LiveBaseFragmentEventHolder.LiveBaseEventListener {
    /**
     * Set by displayInfoByMode: the normal holder for mode 1 and for any mode other than 2, the
     * friend holder for mode 2. Callers use ?. because either one may be null.
     */
    var mLivingNormalHolder: LivingNormalHolder? = null
    var mLivingFriendViewHolder: LivingFriendViewHolder? = null
    var mEventHolder: LiveBaseFragmentEventHolder? = null
    var mShareModule: IShareProvider? = null
    var mLiveFixedSchedur: LiveFixedSchedur? = null
    /**
     * Room state shared by every handler below. Events change its fields in place instead of
     * replacing it, except refreshRoomObj.
     */
    var mLiveRoomInfo: LiveJoinRoomBean.DataBean? = null
    var giftDialog: LiveGiftDialog? = null //礼物

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to IShareProvider? turns a null navigation result into null, and the share
        // click then does nothing. Any other type would throw ClassCastException.
        mShareModule = ARouter.getInstance().build("/commonService/share").navigation() as IShareProvider?
        mEventHolder = LiveBaseFragmentEventHolder().apply { setListener(this@LivingBaseFragment) }
        mLiveFixedSchedur = LiveFixedSchedur().apply {
            setRefreshInfoCall {
                // Each step is null-safe, so a missing message part passes null values to
                // refreshFixedInfo rather than throwing. Only the normal holder receives these
                // updates.
                val transportMsgRootObj = LiveUtils.getTransportMsgRoot(it?.messageMemberBean?.messageBean)
                val subRootObj = transportMsgRootObj?.liveVideoBean
                val list = subRootObj?.liveVideoMemberBeanList?.map { s -> SimpleUserBean(s?.memberId, s?.fullHeadPortraitUrl) }
                mLivingNormalHolder?.refreshFixedInfo(subRootObj?.hotRank, subRootObj?.throbValue,
                        subRootObj?.onlineNumber, list)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the event holder so events stop reaching this fragment after it is destroyed.
        mEventHolder?.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        // Inflates with the application context and no parent, ignoring inflater and container.
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.living_base_fragment, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the arguments are null. The view already exists at this point, so the view!!
        // calls in setupInfoByRoomInfo are reached with a view in place.
        setupInfoByRoomInfo(GsonUtil.toJsonObject(arguments!!.getString("room_obj_info"), LiveJoinRoomBean.DataBean::class.java))
    }

    private fun setupInfoByRoomInfo(it: LiveJoinRoomBean.DataBean?) {
        mLiveRoomInfo = it
        mLiveFixedSchedur?.liveVideoId = it?.id
        mLiveFixedSchedur?.roomRole = it?.roomRole
        // On the first call from onActivityCreated the fragment is not yet resumed, so onResume
        // starts the task. When refreshRoomObj calls this while resumed, it starts at once.
        if (isResumed) {
            mLiveFixedSchedur?.startTask()
        }
        // initClick must run before initSpeakPermission, because initSpeakPermission may clear the
        // chat input listener that initClick sets. In the reverse order, a muted user would get
        // the listener back.
        initClick()
        displayInfoByMode()
        initSpeakPermission()
        // Scrolls the bottom bar 300 px toward its start. HorizontalScrollView clamps the result
        // at 0.
        view!!.findViewById<HorizontalScrollView>(R.id.mLiveBottomScroll).scrollBy(-300, 0)
    }

    /**
     * 主播不做发言限制
     * 普通用户：判断是否可以发言权限，是否被禁言
     */
    private fun initSpeakPermission() {
        // Resets the hint first, so a restriction hint from an earlier run does not remain once
        // the rule no longer applies.
        view!!.findViewById<TextView>(R.id.mLiveChatInput).hint = getString(R.string.live_chat_hint)
        // For anchors, the chat input keeps whatever listener it already has.
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {

            //don't refresh speak setting
        } else {
            // Starts as true, so a sendWordAuthority other than 1, 2 or 3 allows speaking. For
            // example, authority 2 with a non-manager role and isFocus 0 gives false and the
            // follow hint.
            var sendMsgStatus = true
            //正常
            if (mLiveRoomInfo!!.sendWordAuthority == 1) {
                sendMsgStatus = true
                //有关注的人和管理员可以发言
            } else if (mLiveRoomInfo!!.sendWordAuthority == 2) {
                if (LiveUtils.isManager(mLiveRoomInfo!!.roomRole)) {
                    sendMsgStatus = true
                } else {
                    if (mLiveRoomInfo!!.isFocus != 1) {
                        sendMsgStatus = false
                        view!!.findViewById<TextView>(R.id.mLiveChatInput).hint = getString(R.string.live_chat_hint_with_manager_follow)
                    } else {
                        sendMsgStatus = true
                    }
                }
                //管理员可以发言
            } else if (mLiveRoomInfo!!.sendWordAuthority == 3) {
                if (LiveUtils.isManager(mLiveRoomInfo!!.roomRole)) {
                    sendMsgStatus = true
                } else {
                    sendMsgStatus = false
                    view!!.findViewById<TextView>(R.id.mLiveChatInput).hint = getString(R.string.live_chat_hint_with_manager)
                }
            }

            //禁言
            if (mLiveRoomInfo!!.isSealWord == 2) {
                sendMsgStatus = false
                view!!.findViewById<TextView>(R.id.mLiveChatInput).hint = getString(R.string.alreay_ban_speak)
            }

            // With no listener, taps on the input do nothing. The hint set above shows why.
            if (sendMsgStatus.not()) {
                view!!.findViewById<TextView>(R.id.mLiveChatInput).setOnClickListener(null)
            } else {
                view!!.findViewById<TextView>(R.id.mLiveChatInput).setOnClickListener(this@LivingBaseFragment)
            }
        }
    }

    private fun displayInfoByMode() {
        // Mode 1 and any unknown mode both build the normal layout. Each call inflates a new view
        // and a new holder, replacing the earlier reference.
        val ll = if (mLiveRoomInfo!!.currentModel == 1) {
            val contentView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_normal_top_layout, null)
            mLivingNormalHolder = LivingNormalHolder(mContext, contentView)
            mLivingNormalHolder!!.init(mLiveRoomInfo)
            contentView
        } else if (mLiveRoomInfo!!.currentModel == 2) {
            val contentView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_friend_top_layout, null)
            mLivingFriendViewHolder = LivingFriendViewHolder(mContext, contentView)
            mLivingFriendViewHolder!!.init(mLiveRoomInfo)
            contentView
        } else {
            val contentView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_normal_top_layout, null)
            mLivingNormalHolder = LivingNormalHolder(mContext, contentView)
            mLivingNormalHolder!!.init(mLiveRoomInfo)
            contentView
        }

        // Clears the container first so that only one top view is shown after each rebuild.
        view!!.findViewById<LinearLayout>(R.id.mLivingBaseTopContainer).removeAllViews()
        view!!.findViewById<LinearLayout>(R.id.mLivingBaseTopContainer).addView(ll)
    }

    /**
     * No-op hook run by cancelBasePkDialog. Subclasses override it to close their own dialog.
     */
    open fun cancelPkDialog() {
    }

    private fun initClick() {
        view!!.findViewById<TextView>(R.id.mLiveChatInput).setOnClickListener(this@LivingBaseFragment)
        view!!.findViewById<FrameLayout>(R.id.mLiveClose).setOnClickListener(this@LivingBaseFragment)
        view!!.findViewById<FrameLayout>(R.id.mLiveShare).setOnClickListener(this@LivingBaseFragment)
        view!!.findViewById<FrameLayout>(R.id.mLiveGift).setOnClickListener(this@LivingBaseFragment)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mLiveChatInput -> {
                showChatInput()
            }
            R.id.mLiveClose -> {
                BusUtil.postEvent(LiveEvent.QuitLiveRoomEvent())
            }
            R.id.mLiveShare -> {
                //share event
                val shareLiveUrl = LiveUtils.getShareLiveUrl(mLiveRoomInfo?.fullCoverImageUrl.completeUrl())
                mShareModule?.shareText(activity,
                        mLiveRoomInfo?.roomName,
                        mLiveRoomInfo?.roomNotice,
                        mLiveRoomInfo?.fullCoverImageUrl,
                        shareLiveUrl
                )
                CommonRequestModule.emitTask(2)
            }
            R.id.mLiveHeartValue -> {
                LiveRankListDialog(mContext).apply {
                    // Throws if the room info has not been set yet.
                    mLivingJoinRoomBean = this@LivingBaseFragment.mLiveRoomInfo!!
                }.show()
            }
            R.id.mLiveGift -> {
                BusUtil.postEvent(LiveEvent.SendGiftEvent())
            }
        }
    }

    @CheckLogin
    private fun showChatInput() {
        // Only posts an event. Whoever handles the bus event opens the dialog.
        BusUtil.postEvent(LiveEvent.LiveShowMsgDialogEvent())
    }

    override fun becomeManager(event: LiveEvent.BecomeManagerEvent) {
        //change data
        if (event.isManager) {
            // Role 2 marks a manager and 1 a normal user. Speaking rules are then rerun because
            // authority modes 2 and 3 depend on the manager role.
            mLiveRoomInfo?.roomRole = 2
        } else {
            mLiveRoomInfo?.roomRole = 1
        }
        mLivingNormalHolder?.refreshManagerStatus(mLiveRoomInfo)
        mLivingFriendViewHolder?.refreshManagerStatus(mLiveRoomInfo)
        initSpeakPermission()
    }

    override fun refreshFocusStatus(event: LiveEvent.NotifyFollowSuccessEvent) {
        //关注成功  更新UI
        mLivingNormalHolder?.refreshFocusStatus()
        // Following can unlock speaking under authority 2, so the rules are rerun after isFocus is
        // set.
        mLiveRoomInfo?.isFocus = 1
        initSpeakPermission()
    }

    override fun notifyFollowSuccess(event: LiveEvent.FocusedEvent) {
        // Same state change as refreshFocusStatus, but without refreshing the holder's follow UI.
        mLiveRoomInfo?.isFocus = 1
        initSpeakPermission()
    }

    override fun hasGuarded(event: LiveEvent.RefreshGuardEvent) {
        // Marks the user as a guard, then reuses the holder's focus refresh to redraw its status.
        mLiveRoomInfo?.isGuard = 2
        mLivingNormalHolder?.refreshFocusStatus()
    }

    override fun heartValueChanged(event: LiveEvent.HeartValueChangeEvent) {
        mLivingNormalHolder?.updateHeartValue(event.throbValue)
    }

    override fun refreshRoomByUsers(it: LiveEvent.RefreshRoomInfoByUserEvent) {
        mLivingNormalHolder?.refreshFixedInfo(it.hotRank, it.throbValue, it.onlineNum, it.list)
    }

    override fun personNumChange(event: LiveEvent.RoomPersonNumChangeEvent) {
        val it = event.subRootObj
        val list = it?.liveVideoMemberBeanList?.map { s -> SimpleUserBean(s.memberId, s.fullHeadPortraitUrl) }
        mLivingNormalHolder?.addUsers(list)
        // A missing event body shows 0 online. Both holders are updated, and a null one is
        // skipped.
        mLivingNormalHolder?.showPersonNum(event.subRootObj?.onlineNumber ?: 0)
        mLivingFriendViewHolder?.addUsers(list)
        mLivingFriendViewHolder?.showPersonNum(event.subRootObj?.onlineNumber ?: 0)
    }

    override fun onResume() {
        super.onResume()
        mLiveFixedSchedur?.startTask()
    }

    override fun onPause() {
        super.onPause()
        mLiveFixedSchedur?.stopTask()
    }

    override fun cancelBasePkDialog(event: LiveEvent.CancelPkDialogEvent) {
        cancelPkDialog()
    }

    override fun refreshRoomObj(event: LiveEvent.RefreshRoomInfoEvent) {
        // Reruns the whole setup: the new data replaces mLiveRoomInfo, the schedule restarts if
        // the fragment is resumed, clicks are re-attached and the top view is rebuilt.
        setupInfoByRoomInfo(event.data)
    }

    override fun changeBanSpeakStatus(event: LiveEvent.BanSpeakStatusEvent) {
        if (event.isBanSpeak) {
            // The value 2 matches the ban check in initSpeakPermission, and 1 lifts it.
            mLiveRoomInfo!!.isSealWord = 2
        } else {
            mLiveRoomInfo!!.isSealWord = 1
        }
        initSpeakPermission()
    }

    override fun roomInfoChanged(event: LiveEvent.RoomInfoChangedEvent) {
        // Only the speaking rules are rerun. The new title and notice reach the share action, but
        // the top view is not rebuilt here.
        mLiveRoomInfo!!.sendWordAuthority = event.params.speakMode
        mLiveRoomInfo!!.roomName = event.params.title
        mLiveRoomInfo!!.roomNotice = event.params.notice
        initSpeakPermission()
    }

    override fun changeModeEvent(event: LiveEvent.ChangeRoomModeEvent) {
        // The mode is stored whatever its value, but the top view is rebuilt only for modes 1 and
        // 2. Any other mode keeps the current view until the next rebuild.
        mLiveRoomInfo!!.currentModel = event.mode
        if (event.mode == 1) {
            displayInfoByMode()
        } else if (event.mode == 2) {
            displayInfoByMode()
        }
    }
}
