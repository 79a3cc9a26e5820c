/*
 * Runs the logic behind the live room screen. It picks an anchor or an audience live-logic service
 * from the room role, then sets up the preview, beauty rendering and room login in a fixed order.
 * It also relays IM traffic. Incoming IM messages arrive through the CustomEMMessageListener
 * callbacks and are posted to the main-thread handler. Each is checked against the current room's
 * chat id, then either appended to the barrage list the view shows or turned into bus events by
 * handleDetail. mLiveRoomInfo has to be set before initEnigine, setNecessaryView or any message
 * handling, because role, room ids and stream ids all come from it.
 */
package cardiac.live.com.live.mvp.presenter

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import android.widget.ImageView
import android.widget.ListView
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.chatroom.mvp.model.IChatBarrageMsgProvider
import cardiac.live.com.live.activity.LivingActivity
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.bean.RoomTitleParams
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.IZgoteLiveLogicProvider
import cardiac.live.com.live.module.LiveMsgTypeEnum
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.module.zgote.ZGConfigHelper
import cardiac.live.com.live.mvp.model.LiveModel
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.BeautyFilterLevelBean
import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.getBackCameraId
import cardiac.live.com.livecardiacandroid.config.getCameraOrientation
import cardiac.live.com.livecardiacandroid.config.getFrontCameraId
import cardiac.live.com.livecardiacandroid.config.getFrontCameraOrientation
import cardiac.live.com.livecardiacandroid.config.removeCustomEMListener
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBeautySettingProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatGetTransportInfoProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.presenter.BasePresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.faceunity.beautycontrolview.BeautyControlView
import com.faceunity.beautycontrolview.ZgoteFURenderer
import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatRoom
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.qiniu.droid.rtc.QNBeautySetting
import com.zego.zegoavkit2.ZegoVideoCaptureFactory
import kotlin.jvm.JvmField
import timber.log.Timber

/**
 * Presenter for the live room. It receives IM messages as a CustomEMMessageListener, which initIM
 * registers and onDestroy removes, and turns room commands into bus events.
 */
// The transport provider's getters, read as properties here.
private val IChatGetTransportInfoProvider.positionUrl get() = getPositionUrl()
private val IChatGetTransportInfoProvider.accountLevel get() = getAccountLevel()

class LivePresenter(liveView: LivingActivity?, liveModule: LiveModel?) : BasePresenter<LivingActivity, LiveModel>(liveView, liveModule), CustomEMMessageListener {
    //美颜provider
    @Autowired
    @JvmField
    var mBeautyProvider: IBeautySettingProvider? = null

    //聊天Provider
    @Autowired
    @JvmField
    var mChatBarrageMsgProvider: IChatBarrageMsgProvider? = null


    //获取当前用户信息的服务
    @Autowired
    @JvmField
    var iTransportInfoProvider: IChatGetTransportInfoProvider? = null

    //聊天消息服务, 主要用来判断普通消息中是否包含透传对象
    @Autowired
    @JvmField
    var mIChatMsgProvider: IChatMsgProvider? = null


    //房间信息
    var mLiveRoomInfo: LiveJoinRoomBean.DataBean? = null

    //pk比赛唯一id
    var mPkCompetetionId: String? = null

    //显示心pk进度的view的高度
    var mPkLayoutHeight = 0

    // Read by initFURenderer, showBeautyDialog and the toast paths in handleDetail and
    // finishEarly. In initFURenderer a null value turns into a caught exception that leaves
    // mFURenderer null.
    var mContext: Context? = null

    //需要呈现的消息列表
    var mChatBarrageList: java.util.ArrayList<EMMessage> = ArrayList()

    //主线程handler
    var mHandler: Handler = Handler(Looper.getMainLooper())

    //人气值是否可见
    var mOpenHeartValue = true


    //即构直播逻辑服务
    var mIZgoteLiveLogicProvider : IZgoteLiveLogicProvider? = null

    // Assigned only in initFURenderer, which is reached through setupLocalTrack on the anchor path
    // of initEnigine. It stays null for audience members and when building fails, which is why
    // conbitionBeautyView and switchCamera check it first.
    private var mFURenderer: ZgoteFURenderer? = null

    // Backing field for beautyView. onResume and onPause pass lifecycle calls to whatever control
    // is stored here.
    private var mFaceunityControlView: BeautyControlView? = null


    //当前是否为前置摄像头
    var enableFrontCamera = false

    var beautyView :BeautyControlView?
        get() = mFaceunityControlView
        set(value) {
            mFaceunityControlView = value
            // The !! throws if the view is assigned before initFURenderer has built a renderer.
            // conbitionBeautyView instead skips when either side is null.
            mFaceunityControlView?.setOnFaceUnityControlListener(mFURenderer!!)
        }

    var idleCallFunction: (() -> Unit)? = null



    init {
        // Fills the @Autowired providers through the LivePresenter$$ARouter$$Autowired class. This
        // runs before any other method of the presenter can use them.
        ARouter.getInstance().inject(this)
        // This is only the starting value. The anchor path of initEnigine overwrites it from
        // ZGConfigHelper once the SDK is up, and switchCamera flips it.
        enableFrontCamera = true
    }

    //1 主播, 2 观众
    val zgoteRole: Int
        get() = if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
            // Recomputed on every read, so it follows whatever mLiveRoomInfo holds when
            // loginZgoteRoom passes it to the logic provider.
            1
        } else {
            // Every role that LiveUtils.isAnchor rejects gets the audience code.
            2
        }

    fun setNecessaryView(mRoomBarrageList: ListView) {
        // Passes the mChatBarrageList instance itself together with the current room's chat id.
        // handleNormalMsg later appends to that same instance before calling refreshMessage.
        // Calling this before mLiveRoomInfo is set passes a null room id.
        mChatBarrageMsgProvider?.setNecessaryView(mChatBarrageList, mLiveRoomInfo?.emchatRoomId, mRoomBarrageList)
    }

    // The order matters. The provider must exist before the view and callbacks are attached.
    // Anchors build the renderer in setupLocalTrack before initSdk receives mFURenderer, while
    // audience members pass null. Room login happens only inside the initSdk completion block.
    fun initEnigine(mLiveLocalSurface: TextureView, mPreloadPlayView: ImageView) {
        if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
            // The route strings select the anchor or the audience implementation. A failed lookup
            // leaves the provider null, and every later ?. call on it then does nothing.
            mIZgoteLiveLogicProvider =  ARouter.getInstance().build("/liveService/zgoteAnchorLogic").navigation() as IZgoteLiveLogicProvider?
        } else {
            mIZgoteLiveLogicProvider = ARouter.getInstance().build("/liveService/zgoteAudinceLogic").navigation() as IZgoteLiveLogicProvider?
        }
        mIZgoteLiveLogicProvider?.setView(mLiveLocalSurface)
        mIZgoteLiveLogicProvider?.setDisConnectedCall {
            //主播网络断开, 那么认为这个房间没有主播
            BusUtil.postEvent(LiveEvent.AnchorLeaveEvent())
        }
        if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
            // 关闭美颜
            openBeauty(false)
            // This must come before initSdk below, so that mFURenderer is already built when it is
            // handed to the SDK.
            setupLocalTrack()
        }



        // Registered before SDK setup and login, so the placeholder is hidden whenever the first
        // frame arrives.
        mIZgoteLiveLogicProvider?.setFirstFrameCall {
            //首帧回调, 隐藏占位图
            LiveUtils.hidePreloadView(mPreloadPlayView, mLiveLocalSurface)

        }
        // Shows the room's cover image until a frame is rendered. The first-frame callback above
        // reverses this.
        LiveUtils.showPreloadView(mPreloadPlayView, mLiveRoomInfo?.fullCoverImageUrl, mLiveLocalSurface)


        // The block runs once SDK initialization reports back. Anchors start the camera preview
        // and re-read the active camera, so enableFrontCamera matches the SDK config before login.
        mIZgoteLiveLogicProvider?.initSdk(mFURenderer) {

            if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
                LiveUtils.startPreview(mLiveLocalSurface)
                enableFrontCamera = ZGConfigHelper.sharedInstance().isFrontCamera()
            }

            // Both roles log in from here, after SDK setup.
            loginZgoteRoom(mLiveLocalSurface)
        }
    }

    /**
     * 初始化固定消息
     */
    fun initHintMessage(emChatId: String) {
        // Hands a fixed notice text to the barrage provider. The same text is sent in every room.
        mChatBarrageMsgProvider?.sendHintMsg("星语安全提示：对直播内容24小时在线巡查。 任何传播违法、违规、低俗、暴力等不良信息的行为将被封停账号。<br/>星语友情提示：官方无充值返利活动，请勿轻信他人，谨防因冒充主播管理受骗。留意最新诈骗方式")
    }


    private fun buildMessage(message: String, emChatId: String): EMMessage {
        return EMMessage.createTxtSendMessage(message, emChatId)
    }


    /********************************************  IM处理  ********************************************************************/

    /**
     * 初始化IM
     */
    fun initIM(imChatId: String?) {
        // The listener is registered before the join starts, so it is already in place when the
        // join completes. onDestroy removes the same listener.
        addCustomEMListener(this)
        joinImRoom(imChatId)
    }

    /**
     * 重新连接IM
     */
    fun reLoginIm(imChatId: String?) {
        // This only rejoins the room. The listener added by initIM stays registered, so this
        // method is for reconnects rather than first entry.
        joinImRoom(imChatId)
    }

    /**
     * 加入IM房间
     */
    fun joinImRoom(roomId: String?, call: () -> Unit = {}) {
        // On success, a bus event asks the view to play the enter animation. A failure is only
        // logged, so callers get no result in either case.
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, object : EMValueCallBack<EMChatRoom> {
            override fun onSuccess(value: EMChatRoom) {
                BusUtil.postEvent(LiveEvent.ShowEnterAnimationEvent())
                Timber.tag("TAG").d("加入环信聊天室成功")
            }

            override fun onError(error: Int, errorMsg: String) {
                Timber.tag("TAG").d("加入环信聊天室失败")
            }
        })
    }

    /**
     * 设置本地渲染
     */
    fun setupLocalTrack() {
        setupLocalBeauty()
    }

    /**
     * 设置本地美颜
     */
    private fun setupLocalBeauty() {
        // The renderer is built first because both provider calls below receive mFURenderer. If
        // building failed, they receive null.
        initFURenderer()
        mBeautyProvider?.initFurender(mFURenderer)
        mBeautyProvider?.initBeautySetting(mFURenderer)
    }

    private fun initFURenderer() {
        try {
            val cameraOrientation =  getFrontCameraOrientation()
            // A null mContext throws here and lands in the catch below, which leaves mFURenderer
            // null. The orientation set now is the front camera's; switchCamera later updates
            // camera and orientation through onCameraChange.
            mFURenderer = ZgoteFURenderer.Builder(mContext ?: throw NullPointerException())
                    .inputTextureType(0)
                    .inputImageOrientation(cameraOrientation)
                    .build()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    // qiniuRoomId is the room id given to the live-logic provider's login. Nothing happens if no
    // provider was created.
    fun loginZgoteRoom(view: TextureView?) {
        //登录房间
        mIZgoteLiveLogicProvider?.loginRoom(mLiveRoomInfo?.qiniuRoomId, zgoteRole) {
            // Anchors use streamId and everyone else uses mixStreamId. The id is read only when
            // login succeeds, so it reflects mLiveRoomInfo at that moment.
            val streamId = if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) mLiveRoomInfo?.streamId else mLiveRoomInfo?.mixStreamId
            //登录成功, 开始推流或拉流
            mIZgoteLiveLogicProvider?.startPushOrPull(streamId, view)
        }
    }

    /**
     * 离开状态房间
     */
    fun leaveCommonRoom(imChatId: String) {
        // Makes the same call as leaveIMRoom; only the nullability of the parameter differs.
        EMClient.getInstance().chatroomManager().leaveChatRoom(imChatId)
    }

    /**
     * 离开IM房间
     */
    fun leaveIMRoom(imChatId: String?) {
        EMClient.getInstance().chatroomManager().leaveChatRoom(imChatId)
    }


    fun setIdleCall(call: () -> Unit) {
        idleCallFunction = call
    }

    // Links the renderer to the control only when both exist. The view is not stored, so onResume
    // and onPause do not reach a control passed this way.
    fun conbitionBeautyView(beautyView: BeautyControlView?) {
        if (mFURenderer != null && beautyView != null) {
            beautyView.setOnFaceUnityControlListener(mFURenderer)
        }
    }

    fun onResume() {
        mFaceunityControlView?.onResume()
        mIZgoteLiveLogicProvider?.onResume()

    }

    fun onPause() {
        // Unlike onResume, the logic provider gets no pause call here.
        mFaceunityControlView?.onPause()
    }

    fun onDestroy() {
        // The listener is removed before the handler queue is cleared, so no new message runnables
        // arrive afterwards. Anything still queued is dropped, including pending barrage appends
        // and command dispatches.
        removeCustomEMListener(this)
        mHandler.removeCallbacksAndMessages(null)

        // Releases the live logic and beauty services.
        mIZgoteLiveLogicProvider?.onDestroy()
        mBeautyProvider?.onDestroy()
    }

    fun showBeautyDialog() {
        mBeautyProvider?.showBeautyDialog(mContext)
    }

    fun updateBeautyParams(filterLevelBean: BeautyFilterLevelBean) {
        // Applies the levels to mFURenderer through LiveUtils. With no renderer, because of the
        // audience role or a failed build, null is passed.
        LiveUtils.updateBeautyParams(mFURenderer, filterLevelBean)
    }


    /**
     * 处理透传信息
     */
    private fun handleCmdMessage(messages: List<EMMessage>) {
        for (message in messages) {
            // Each message gets its own runnable, so parsing and dispatch happen on the main
            // thread and the resulting bus events follow arrival order.
            mHandler.post {
                val body = message.body as EMCmdMessageBody
                // The command action string is JSON for a TransportMsgRootObj. handleDetail also
                // receives the original message, because its room check needs it.
                val obj = GsonUtil.toJsonObject(body.action(), TransportMsgRootObj::class.java)
                handleDetail(obj, message)
            }
        }
    }

    /**
     * 开关美颜
     */
    fun openBeauty(open : Boolean) {
       QNBeautySetting(0.8f, 0.8f, 0.8f).setEnable(open)
    }

    fun switchCamera() {
        // The flag is flipped and stored in ZGConfigHelper first, so the SDK config, the renderer
        // and the mirroring below all follow the same value. Example: going from front to back
        // selects getBackCameraId() and turns mirroring off.
        enableFrontCamera = !enableFrontCamera
        ZGConfigHelper.sharedInstance().setFrontCam(enableFrontCamera)


        if (mFURenderer != null) {
            // The renderer receives the new camera id and that camera's orientation. This step is
            // skipped when no renderer exists, as for audience members.
            val cameraId = if (enableFrontCamera) getFrontCameraId() else getBackCameraId()
            mFURenderer?.onCameraChange(cameraId, getCameraOrientation(cameraId))
        }

        if (enableFrontCamera) {
            ZGConfigHelper.sharedInstance().enableVideoMirror(true)
        } else {
            ZGConfigHelper.sharedInstance().enableVideoMirror(false)
        }
    }


    /**
     * 解析数据， 分发
     */
    internal fun handleDetail(rootObj: TransportMsgRootObj?, originalMessage: EMMessage) {
        // Any exception inside a branch is caught below and only logged, and the rest of that
        // branch is not run. This covers a missing liveVideoBean or extraInfo hitting !!, and a
        // null mContext in the REFUSE_PK branch.
        try {
            val handleType = rootObj?.xdType
            // The room check runs before the type check, so messages for other rooms are dropped
            // whatever their type.
            if (!LiveUtils.cmdMsgIsLocalRoom(mLiveRoomInfo?.emchatRoomId, originalMessage)) {
                //如果不是本房间的消息, 直接结束
                return
            }
            // Only LIVE_VIDEO payloads are dispatched. Other xdType values and a null rootObj pass
            // through with no effect.
            if (handleType != null && handleType == ChatMessageTypeEnum.LIVE_VIDEO.value) {
                val liveVideoBean = rootObj?.liveVideoBean!!
                val subType = liveVideoBean.xdSubType
                // subType is compared with each LiveMsgTypeEnum value in turn. The first match
                // wins, and unknown subtypes do nothing.
                if (subType == LiveMsgTypeEnum.ENTER_ROOM.value) {
                    BusUtil.postEvent(LiveEvent.EnterRoomEvent(liveVideoBean))
                    // Entering the room also shows barrage kind 4. The other BlibliBarrageEvent
                    // kinds posted in this method are 1 for big gifts, 2 for guarding the anchor
                    // and 3 for starting the live.
                    BusUtil.postEvent(LiveEvent.BlibliBarrageEvent(4, liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.APPLY_SEAT_UP.value) {
                    //收到上座请求
                    BusUtil.postEvent(LiveEvent.VerifySeatInfoEvent())
                } else if (subType == LiveMsgTypeEnum.ANCHOR_QUIT_ROOM.value) {
                    //主播离开
                    BusUtil.postEvent(LiveEvent.AnchorLeaveEvent())
                } else if (subType == LiveMsgTypeEnum.SOMEBODY_SEAT_UP.value) {
                    //增加座位
                    BusUtil.postEvent(LiveEvent.SomeBodyUpSeatEvent(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.BECOME_MANAGER.value) {
                    //成为管理员
                    BusUtil.postEvent(LiveEvent.BecomeManagerEvent(true))
                } else if (subType == LiveMsgTypeEnum.BECOME_USER.value) {
                    //成为观众
                    //do nothing
                } else if (subType == LiveMsgTypeEnum.CHANGE_MODE_PK.value) {
                    //进入PK模式
                    BusUtil.postEvent(LiveEvent.BecomePkModeEvent(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.BAN_SPEAK.value) {
                    //被封禁了
                    BusUtil.postEvent(LiveEvent.BanSpeakStatusEvent(true))
                } else if (subType == LiveMsgTypeEnum.OPEN_HEART_VALUE.value) {
                    //人气值可见
                    mOpenHeartValue = true
                } else if (subType == LiveMsgTypeEnum.CLOSE_HEART_VALUE.value) {
                    //人气值不可见
                    mOpenHeartValue = false
                } else if (subType == LiveMsgTypeEnum.CANCEL_BAN_SPEAK.value) {
                    //被解封
                    BusUtil.postEvent(LiveEvent.BanSpeakStatusEvent(false))
                } else if (subType == LiveMsgTypeEnum.HEART_VALUE_CHANGED.value) {
                    //人气值改变
                    BusUtil.postEvent(LiveEvent.HeartValueChangeEvent(liveVideoBean.throbValue?.toInt()))
                } else if (subType == LiveMsgTypeEnum.HOT_RANK_CHANGED.value) {
                    //人气值排名改变，已舍弃
                } else if (subType == LiveMsgTypeEnum.ADD_BALCK_LIST.value) {
                    //黑名单改变
                } else if (subType == LiveMsgTypeEnum.RECEIVE_PK_CHALLENGE.value) {
                    //收到PK邀请
                    BusUtil.postEvent(LiveEvent.PkInviteFromOtherUserEvent(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.INTO_PUNISHMENT.value) {
                    //进入惩罚模式
                    BusUtil.postEvent(LiveEvent.EnterPunishModeEvent(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.SOMEBODY_SEAT_DOWN.value) {
                    //更新座位
                    BusUtil.postEvent(LiveEvent.SomeBodyDownSeatEvent(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.LET_SB_OUT.value) {
                    //有人被踢出房间
                    BusUtil.postEvent(LiveEvent.UserKickOutEvent(liveVideoBean.memberId))
                } else if (subType == LiveMsgTypeEnum.VERIFY_REFUSE.value) {
                    //审核不通过 已舍弃
                } else if (subType == LiveMsgTypeEnum.CANCEL_BLACKLIST.value) {
                    //取消黑名单 已舍弃
                } else if (subType == LiveMsgTypeEnum.CANCEL_MANAGER.value) {
                    //不再是管理员
                    BusUtil.postEvent(LiveEvent.BecomeManagerEvent(false))
                } else if (subType == LiveMsgTypeEnum.BECOME_MODE_NORMAL.value) {
                    // Room mode codes are 1 for BECOME_MODE_NORMAL and 2 for BECOME_MODE_FRIEND.
                    BusUtil.postEvent(LiveEvent.ChangeRoomModeEvent(1))
                } else if (subType == LiveMsgTypeEnum.BECOME_MODE_FRIEND.value) {
                    BusUtil.postEvent(LiveEvent.ChangeRoomModeEvent(2))
                } else if (subType == LiveMsgTypeEnum.ROOM_SETTING_CHANGED.value) {
                    //房间改变
                    val userCanMsg = liveVideoBean.sendWordAuthority
                    val title = liveVideoBean.roomName
                    val hintMsg = liveVideoBean.roomNotice
                    // The speaking permission, title and notice are bundled into one
                    // RoomTitleParams, so the view updates all three from a single event.
                    val params = RoomTitleParams(userCanMsg,title,hintMsg)
                    BusUtil.postEvent(LiveEvent.RoomInfoChangedEvent(params))
                } else if (subType == LiveMsgTypeEnum.ALL_THROVALUE_CHANGE.value) {
                    //某人人气值增加
                    BusUtil.postEvent(LiveEvent.HeartValueChangeEvent(liveVideoBean.throbValue?.toInt()))
                } else if (subType == LiveMsgTypeEnum.FRIEND_THROVALUE_CHANGE.value) {
                    //上座人气值增加
                    BusUtil.postEvent(LiveEvent.HeartValueChangedByFriendSeat(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.GIFT.value) {
                    //礼物
                    BusUtil.postEvent(LiveEvent.AddGiftBarrageEvent(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.START_PK_RIGHT_NOW.value) {
                    //立刻开始PK
                    BusUtil.postEvent(LiveEvent.StartPkImmediatelyEvent(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.PK_OVER_PREVIOUS.value) {
                    //pk已经提前结束
                    Timber.tag("TAG").d("pk 已经提前结束")
                    BusUtil.postEvent(LiveEvent.PkFinishEarlyEvent(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.PK_OVER_NORMAL.value) {
                    //pk是时间到了正常结束
                    Timber.tag("TAG").d("pk 已经正常结束")
                    BusUtil.postEvent(LiveEvent.PkOverNormalEvent(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.CANCEL_PK.value) {
                    //取消pk
                    Timber.tag("TAG").d("pk 已经取消结束")
                    // A cancel closes the invite dialog, while the refuse branch below closes the
                    // PK dialog instead.
                    BusUtil.postEvent(LiveEvent.CancelInviteDialogEvent())
                } else if (subType == LiveMsgTypeEnum.REFUSE_PK.value) {
                    //收到拒绝邀请的通知

                    showToastSafely(mContext ?: throw NullPointerException(), "对方拒绝了PK邀请")
                    // Reached only when mContext is non-null. Otherwise the throw above ends the
                    // branch before this close event is posted.
                    BusUtil.postEvent(LiveEvent.CancelPkDialogEvent())
                } else if (subType == LiveMsgTypeEnum.PK_THROB_CHANGE.value) {
                    //pk 人气值可变
                    BusUtil.postEvent(LiveEvent.PkProcessChangeEvent(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.DISCONNECTION_OVER_PK.value) {
                    //pk 意外中断, 不处理
                } else if (subType == LiveMsgTypeEnum.PK_SHOW_PROCESS_LINE.value) {
                    //显示pk人气值进度
                    BusUtil.postEvent(LiveEvent.PkShowProcessLineEvent())
                } else if (subType == LiveMsgTypeEnum.WIN_CANCEL_PUNISHMENT.value) {
                    //取消惩罚, 提前结束
                    val pkId = liveVideoBean.liveVideoPkBean.liveVideoCompetitionId
                    // Cancelling punishment goes through the server via finishEarly. The server's
                    // answer is then rebroadcast as finish-early events.
                    finishEarly(pkId)
                } else if (subType == LiveMsgTypeEnum.ONLINE_UPDATE.value) {
                    //更新房间内在线人数
                    BusUtil.postEvent(LiveEvent.RoomPersonNumChangeEvent(liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.BEGIN_LIVE.value) {
                    //开始直播
                    BusUtil.postEvent(LiveEvent.RoomPersonNumChangeEvent(liveVideoBean))
                    // Starting the live both refreshes the person count and shows a kind-3
                    // barrage.
                    BusUtil.postEvent(LiveEvent.BlibliBarrageEvent(3, liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.GIFT_ALL_ROOM_NOTICE.value) {
                    //送出大礼物通知
                    BusUtil.postEvent(LiveEvent.BlibliBarrageEvent(1, liveVideoBean))
                } else if (subType == LiveMsgTypeEnum.LIVE_ADDRESS_CHANGED.value) {
                    //直播流改变
                    BusUtil.postEvent(LiveEvent.StreamChangeEvent(liveVideoBean))
                } else if(subType == LiveMsgTypeEnum.LIVE_MEMBER_GUARD.value) {
                    //有人守护了主播
                    BusUtil.postEvent(LiveEvent.BlibliBarrageEvent(2, liveVideoBean))
                } else if(subType == LiveMsgTypeEnum.LIVE_RECEIVER_NOTIFY_INVITER_START_PK.value) {
                    //接收者通知所有人立刻开始pk
                    val rootContainerObj = rootObj!!.extraInfo
                    // extraInfo holds another message bean, which is parsed again for its
                    // liveVideoBean. After the PK event, the container itself is forwarded as a
                    // normal command event.
                    val messageRoot = LiveUtils.getTransportMsgRoot(rootContainerObj.messageBean)
                    val transportLiveObj = messageRoot.liveVideoBean
                    BusUtil.postEvent(LiveEvent.BecomePkModeEvent(transportLiveObj))
                    BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(rootContainerObj))
                } else if(subType == LiveMsgTypeEnum.LIVE_NOTIFY_ANOTHER_ANCHOR_FINISH_EARLY.value) {
                    //另一个主播提前结束了pk
                    val rootContainerObj = rootObj!!.extraInfo
                    // Same two-step unpacking as the branch above; only the first event differs.
                    val messageRoot = LiveUtils.getTransportMsgRoot(rootContainerObj.messageBean)
                    val transportLiveObj = messageRoot.liveVideoBean
                    BusUtil.postEvent(LiveEvent.PkFinishEarlyEvent(transportLiveObj))
                    BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(rootContainerObj))
                } else if(subType == LiveMsgTypeEnum.LIVE_NOTIFY_ANOTHER_ANCHOR_ENTER_PUNISH.value) {
                    //另一个主播进入惩罚模式
                    val rootContainerObj = rootObj!!.extraInfo
                    val messageRoot = LiveUtils.getTransportMsgRoot(rootContainerObj.messageBean)
                    val transportLiveObj = messageRoot.liveVideoBean
                    BusUtil.postEvent(LiveEvent.EnterPunishModeEvent(transportLiveObj))
                    BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(rootContainerObj))
                } else if(subType == LiveMsgTypeEnum.LIVE_NOTIFY_ANOTHER_PK_OVER.value) {
                    //pk自然结束了
                    val rootContainerObj = rootObj!!.extraInfo
                    val messageRoot = LiveUtils.getTransportMsgRoot(rootContainerObj.messageBean)
                    val transportLiveObj = messageRoot.liveVideoBean
                    BusUtil.postEvent(LiveEvent.PkOverNormalEvent(transportLiveObj))
                    BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(rootContainerObj))
                } else if(subType == LiveMsgTypeEnum.LIVE_VIDEO_ROOM_INFO.value) {
                    //刷新房间信息
                    val result = liveVideoBean.liveVideoMemberBeanList?.map {
                        // Null members become SimpleUserBean entries with null fields rather than
                        // being skipped. A null member list yields a null result.
                        SimpleUserBean(it?.memberId,it?.fullHeadPortraitUrl)
                    }
                    val hotRand = liveVideoBean.hotRank
                    // hotRank, throbValue and onlineNumber are passed on unchanged, whereas
                    // HEART_VALUE_CHANGED converts throbValue with toInt().
                    BusUtil.postEvent(LiveEvent.RefreshRoomInfoByUserEvent(hotRand,liveVideoBean.throbValue,liveVideoBean.onlineNumber,result))
                } else if (subType == LiveMsgTypeEnum.LIVE_FOLLOW_ANCHOR.value) {
                    //发送关注
                    sendFollowAnchorMsg(liveVideoBean)
                } else if (subType == LiveMsgTypeEnum.LIVE_GUARD_ANCHOR.value) {
                    //发送守护
                    sendGuardAnchorMsg(liveVideoBean)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The caller in handleCmdMessage or handleNormalMsg is not told that parsing failed.
            Timber.tag("TAG").e("解析直播间消息对象出错:")
        }
    }




    fun finishEarly(competitionId: String?) {
        // On success, the server data goes to sendFinishEarlyCmdMsg without an eventCall, so
        // PkFinishEarlyEvent is posted. On failure, the error text is shown as a toast.
        LiveNetModule.finishPkEarly(competitionId, {
            sendFinishEarlyCmdMsg(it)
        }) {
            showToastSafely(mContext ?: throw NullPointerException(), it)
        }
    }

    /**
     * 弹出提示, context不是Activity时使用前台Activity; 空消息以及带有509和链接的消息不提示
     */
    private fun showToastSafely(context: Context?, msg: String?) {
        if (msg.isNullOrEmpty()) {
            return
        }
        // Example: a message holding both 509 and http is suppressed. A message with only 509, or
        // only a link, is shown.
        if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
            return
        }
        // A non-Activity context, including the null passed by startPublish, falls back to the
        // foreground activity. The error log line is written on this path even when a toast was
        // shown.
        if (context != null && context is Activity) {
            ToastUtils.showToast(context, msg)
        } else {
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, msg)
            }
            Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
        }
    }

    private fun sendFinishEarlyCmdMsg(it: LiveTransportResult.DataBean?, eventCall: ((TransportLiveObj) -> Any)?= null) {
        // pkRoomRole decides whose message bean carries the PK object: the inviter's when
        // LiveUtils.isInviter accepts the role, otherwise the receiver's. In both cases that
        // side's bean and messageMemberBean are then rebroadcast as normal command events.
        if (LiveUtils.isInviter(it?.pkRoomRole)) {
            val liveVideoBean = LiveUtils.getTransportMsgRoot(it?.inviterMessageMemberBean?.messageBean)?.liveVideoBean
            // Without eventCall, PkFinishEarlyEvent is posted and a null bean is allowed. The
            // builders from sendEnterPunishCmdMsg and sendNormalOverCmdMsg get the bean through
            // !!, so a missing bean throws on those paths.
            if (eventCall == null) {
                BusUtil.postEvent(LiveEvent.PkFinishEarlyEvent(liveVideoBean))
            } else {
                BusUtil.postEvent(eventCall(liveVideoBean!!))
            }

            BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(it?.inviterMessageMemberBean))
            BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(it?.messageMemberBean))
        } else {
            val liveVideoBean = LiveUtils.getTransportMsgRoot(it?.receiverMessageMemberBean?.messageBean)?.liveVideoBean
            if (eventCall == null) {
                BusUtil.postEvent(LiveEvent.PkFinishEarlyEvent(liveVideoBean))
            } else {
                BusUtil.postEvent(eventCall(liveVideoBean!!))
            }
            BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(it?.receiverMessageMemberBean))
            BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(it?.messageMemberBean))
        }
    }

    fun sendEnterPunishCmdMsg(it: LiveTransportResult.DataBean?) {
        // Uses the same server result layout as finish-early; only the first event posted differs.
        sendFinishEarlyCmdMsg(it, { liveVideoBean -> LiveEvent.EnterPunishModeEvent(liveVideoBean) })
    }

    fun sendNormalOverCmdMsg(it: LiveTransportResult.DataBean?) {
        sendFinishEarlyCmdMsg(it, { liveVideoBean -> LiveEvent.PkOverNormalEvent(liveVideoBean) })
    }



    /**
     * 接受到别人发来的消息
     */
    override fun onMessageReceived(messages: List<EMMessage>) {
        for (message in messages) {
            Timber.tag("TAG").d("BaseApplication收到消息:$message")
            // Each message is posted separately with only itself to scan, so a batch shows each
            // message once.
            mHandler.post { handleNormalMsg(message, listOf(message)) }
        }
    }

    /**
     * 处理自定义消息
     */
    override fun onCmdMessageReceived(messages: List<EMMessage>) {
        // The whole batch goes to handleCmdMessage, which posts each message separately.
        handleCmdMessage(messages)
    }



    /**
     * 处理普通消息
     */
    internal fun handleNormalMsg(emMessage: EMMessage, messages: List<EMMessage>) {
        // 普通消息中带有透传对象的, 按透传消息处理
        if (mIChatMsgProvider?.isNormalMsgContainCmdObj(emMessage) == true) {
            // Normal messages that carry an embedded command object take the same handleDetail
            // path as command messages, including its room check.
            handleDetail(mIChatMsgProvider?.getCmdObjFromNormalEMMessage(emMessage), emMessage)
        } else {
            // The whole given list is filtered by the current room's chat id. onMessageReceived
            // passes a one-item list, so each message is appended at most once.
            val localRoomMsgs = ArrayList<EMMessage>()
            //不是透传消息 判断是否是本直播间的聊天消息
            for (msg in messages) {
                if (LiveUtils.normalMsgIsLocalRoom(mLiveRoomInfo?.emchatRoomId, msg)) {
                    //刷新界面到聊天
                    localRoomMsgs.add(msg)
                }
            }
            if (localRoomMsgs.isNotEmpty()) {
                // The append is posted again even though this code already runs on the handler.
                // onDestroy's removeCallbacksAndMessages drops it if it has not run yet.
                mHandler.post {
                    mChatBarrageList.addAll(localRoomMsgs)
                    iView.refreshMessage()
                }
            }
        }
    }

    /***************************************************发送弹幕消息*************************************************************/

    /**
     * 发送进入聊天室消息
     */
    fun sendEnterRoomMsg(obj: TransportLiveObj?) {
        mChatBarrageMsgProvider?.sendEnterRoomMsg(obj)
    }

    /**
     * 发送关注某个直播间的消息
     */
    fun sendFollowAnchorMsg(obj: TransportLiveObj?) {
        // Copies the current user's ward flag, role rank and nobility icon into the incoming
        // object in place, then adds it as a local barrage. The rank falls back to 1 when the
        // provider gives none.
        obj?.hasWard = iTransportInfoProvider?.hasAward() ?: false
        obj?.accountRoleRank = iTransportInfoProvider?.accountLevel ?: 1
        obj?.fullNobilityIconUrl = iTransportInfoProvider?.positionUrl
        mChatBarrageMsgProvider?.addLocalFollowAnchorMsg(obj)
    }

    /**
     * 发送守护主播的消息
     */
    fun sendGuardAnchorMsg(obj: TransportLiveObj?) {
        // Same decoration as sendFollowAnchorMsg, after which the object is added as a guard
        // message.
        obj?.hasWard = iTransportInfoProvider?.hasAward() ?: false
        obj?.accountRoleRank = iTransportInfoProvider?.accountLevel ?: 1
        obj?.fullNobilityIconUrl = iTransportInfoProvider?.positionUrl
        mChatBarrageMsgProvider?.addLocalGuardAnchorRoomMsg(obj)
    }

    /**
     * 发送送礼物消息
     */
    fun sendGiftMsg(liveObj: TransportLiveObj?) {
        mChatBarrageMsgProvider?.sendGiftMsg(liveObj)
    }


    /********************************************* 视频 **********************************************************************/

    /**
     * 停止推流
     */
    fun stopPublish() {
        mIZgoteLiveLogicProvider?.stopPublish()
    }


    fun  startPublish(view: TextureView) {
        val qiniuRoomId = mLiveRoomInfo?.qiniuRoomId
        // A missing or blank qiniuRoomId stops here. Because null is passed as the context, the
        // toast goes to the foreground activity.
        if (qiniuRoomId.isNullOrBlank()) {
            showToastSafely(null, "房间数据异常, 请重新进入")
            return
        }

        mIZgoteLiveLogicProvider?.startPublish( qiniuRoomId, view)
    }

    fun setVideoCaptureFactory(factory : ZegoVideoCaptureFactory) {
        mIZgoteLiveLogicProvider?.setVideoCaptureFactory(factory)
    }


    fun onStart() {
        Timber.tag("TAG").d("调用start")
    }

    fun onStop() {
        Timber.tag("TAG").d("调用stop")
    }

    fun destroy() {
    }

    @Deprecated("不使用七牛sdk了")
    fun joinQNRoom(token: String) {

    }

}
