/*
 * Runs one live room for either the broadcasting anchor or a viewer: it picks the role fragment,
 * wires the presenter that owns the streaming engine and the IM room, and then mostly reacts to
 * EventBus events and IM callbacks. init parses the room JSON from the intent into mLiveRoomInfo.
 * Most handlers read and mutate that object, and handlers that change its mode or replace it copy
 * it back into mPresenter. A room switches between the normal layout (currentModel 1) and the PK
 * layout (3). PK events move the local TextureView into the PK container beside a remote play view
 * and drive the CustomPkView countdown and winner labels; the end-of-PK handlers move the view
 * back. Leaving goes through onBackPressed and showHintDialog to realQuitDirectly, which finishes
 * at once, or realPrepareQuit, which waits for the server and then shows a statistics fragment.
 */
package cardiac.live.com.live.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import cardiac.live.com.chatroom.ChatRoomUtil
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.live.R
import cardiac.live.com.live.adapter.LiveBarrageAdapter
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.event.LiveSwitchSourceEvent
import cardiac.live.com.live.fragment.LivingAnchorFragment
import cardiac.live.com.live.fragment.LivingShowAnchorFragment
import cardiac.live.com.live.fragment.LivingShowUserFragment
import cardiac.live.com.live.fragment.LivingUserFragment
import cardiac.live.com.live.module.BlibliBarrageHelper
import cardiac.live.com.live.module.IPkCmdProvider
import cardiac.live.com.live.module.ImlPkCmdProvider
import cardiac.live.com.live.module.LiveFriendModeHelper
import cardiac.live.com.live.module.LiveJoinRoomHelper
import cardiac.live.com.live.module.LiveMsgTypeEnum
import cardiac.live.com.live.module.LiveNetModule
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.module.SurfaceOutline
import cardiac.live.com.live.module.videocapture.VideoCaptureFactoryDemo
import cardiac.live.com.live.mvp.model.LiveModel
import cardiac.live.com.live.mvp.presenter.LivePresenter
import cardiac.live.com.live.view.LivePlaceHolderContainerView
import cardiac.live.com.live.view.LiveWinnerView
import cardiac.live.com.live.view.RedPacketView
import cardiac.live.com.live.view.dialog.FollowAnchorHintDialog
import cardiac.live.com.live.view.dialog.LiveGiftDialog
import cardiac.live.com.live.view.dialog.LiveUserInfoDialog
import cardiac.live.com.live.view.dialog.LivingUserLeftDialog
import cardiac.live.com.live.view.dialog.PkInviteDialog
import cardiac.live.com.live.view.dialog.SwitchStreamingScourceDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.CustomChatLogicInfoBean
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.bean.RedPacketUpdate
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.bean.TransportPkBean
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.cancelObservable
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.removeCustomEMListener
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.event.RefreshGiftEvent
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.GiftAnimationHelper
import cardiac.live.com.livecardiacandroid.module.GiftBarrageHelper
import cardiac.live.com.livecardiacandroid.module.UserEnterBarrageHelper
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatGetTransportInfoProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShowCountDownProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.IView
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog
import cardiac.live.com.testwheel.CustomPkView
import cardiac.live.com.userprofile.bean.AnchorFinishResultBean
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.example.serversocket.CustomClearScreenLayout
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.EaseExtensionsInfo
import com.hyphenate.easeui.widget.CommentWidgetMenuDialog
import com.pili.pldroid.player.AVOptions
import com.qiniu.droid.rtc.QNSurfaceView
import com.zego.zegoavkit2.screencapture.ZegoScreenCaptureFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.live_now_layout.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pushlish.tang.com.commonutils.others.ScreenUtils
import timber.log.Timber

// The transport provider's getters, read as properties here.
private val IChatGetTransportInfoProvider.positionUrl get() = getPositionUrl()
private val IChatGetTransportInfoProvider.vipStatus get() = getVipStatus()
private val IChatGetTransportInfoProvider.accountLevel get() = getAccountLevel()

/**
 * The router opens this screen from the room-list side with a "room_obj_info" JSON extra. IView
 * and CustomEMMessageListener let the presenter and the IM SDK call back into it.
 */
@Route(path = "/live/now")
class LivingActivity : BaseActivity<LivePresenter>(), IView, CustomEMMessageListener {

    // Provider used for every outgoing chat or command message sent from this screen; filled by
    // ARouter.inject in init, so it is null before that call.
    @Autowired
    @JvmField
    var mChatMsgProvider: IChatMsgProvider? = null

    @Autowired
    @JvmField
    var mCountDownProvider: IShowCountDownProvider? = null

    // Supplies the sender's position URL, VIP status, award flag and account level attached to
    // chat messages, and gets customInit in init.
    @Autowired
    @JvmField
    var mGetTransportProvider: IChatGetTransportInfoProvider? = null

    // Second injection of the same provider type, read only in handleNormalMsg to detect and
    // extract command objects carried inside normal messages.
    @Autowired
    @JvmField
    var mIChatMsgProvider: IChatMsgProvider? = null

    // Current room state shared by most handlers. Code that changes currentModel or replaces the
    // object also assigns it to mPresenter.mLiveRoomInfo so the presenter sees the same data.
    var mLiveRoomInfo: LiveJoinRoomBean.DataBean? = null

    // Set to the same object as mLiveRoomInfo in initAttributes, so both names see the same
    // mutations until listenerImLogin replaces mLiveRoomInfo with a fresh object; this one then
    // keeps the old data.
    var mEnterLivingInfo: LiveJoinRoomBean.DataBean? = null

    // Built once in init; realPrepareQuit uses it to broadcast the quit command to the chat room.
    var mPkCmdProvider: IPkCmdProvider? = null

    var mGiftBarrageHelper: GiftBarrageHelper? = null

    var mGiftAnimationHelper: GiftAnimationHelper? = null

    // Holds at most one PK invite dialog so that receiveInvitePk can ignore new invites while one
    // is showing and cancelInvite can dismiss it.
    private var mInvateDialog: PkInviteDialog? = null
    var mLiveMode: Int = 1

    var mViewMaps: HashMap<String, View> = HashMap()

    override fun getResourceId(): Int {
        return R.layout.live_now_layout
    }

    override fun init() {
        // The order below matters: ARouter must inject the providers before customInit runs, and
        // initAttributes must fill mLiveRoomInfo before the role check dereferences it.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //设置屏幕常亮
        mPkCmdProvider = createCmdPkProvider()
        ARouter.getInstance().inject(this)
        //注册服务
        BusUtil.registe(this)
        // The bus is registered before any setup, so events posted by the setup code
        // (RefreshGiftEvent, ChangeRoomModeEvent) already reach this activity's subscribers.
        this.fullScreen()
        initAttributes()
        mGetTransportProvider?.customInit()
        // Anchors always get the full live setup; a viewer gets it only while isOnline is not 1,
        // otherwise the live has ended and only the finish page is shown. In that branch no
        // presenter is created, so every mPresenter?. call later does nothing.
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)
                || mLiveRoomInfo!!.isOnline != 1) {
            // The presenter must exist before initChatList, which reads
            // mPresenter!!.mChatBarrageList.
            initPresenter()
            addCustomEMListener(this)
            this.initChatList()
            // initRoleMode runs before initGiftBarrage, so the gift animation helper does not
            // exist yet while the role layout is being set up.
            initRoleMode()
            initGiftBarrage()
            initBlibliBarrage()
            initUserRole()
            BusUtil.postEvent(RefreshGiftEvent())
        } else {
            // Finished-live path: only the viewer summary fragment is added; chat, barrage helpers
            // and IM listeners stay uninitialised.
            addFinishUserFragment()
        }

    }

    private fun createCmdPkProvider(): IPkCmdProvider {
        return ImlPkCmdProvider()
    }

    // Delayed follow-prompt timer started in initUserRole; cancelled by hasFocusedAnchor and by
    // onDestroy.
    var mFollowAnchorTask: Disposable? = null

    /**
     * 监听聊天室
     */
    fun onMessageReceive(message: EMMessage?) {
    }

    // Announces the current viewer's arrival. It copies the badge, vehicle and rank fields from
    // the join info into one TransportLiveObj and uses that object three ways: a local enter
    // animation, a local type-4 barrage, and a group message to the room.
    private fun sendEnterMsg() {
        var enterLiveObj: TransportLiveObj = TransportLiveObj()
        enterLiveObj.nickname = mEnterLivingInfo?.liveVideoPushVo?.nickname
        enterLiveObj.memberId = mEnterLivingInfo?.liveVideoPushVo?.memberId
        enterLiveObj.fullAndroidVehicleFileUrl = mEnterLivingInfo?.liveVideoPushVo?.fullAndroidVehicleFileUrl
        enterLiveObj.fullIosVehicleFileUrl = mEnterLivingInfo?.liveVideoPushVo?.fullIosVehicleFileUrl
        // A missing cloaking flag becomes 0 rather than null.
        enterLiveObj.isCloakingIntoSet = mEnterLivingInfo?.liveVideoPushVo?.isCloakingIntoSet ?: 0
        enterLiveObj.fullGuardIconUrl = mEnterLivingInfo?.liveVideoPushVo?.fullGuardIconUrl
        enterLiveObj.fullVipIconUrl = mEnterLivingInfo?.liveVideoPushVo?.fullVipIconUrl
        enterLiveObj.fullNobilityIconUrl = mEnterLivingInfo?.liveVideoPushVo?.fullNobilityIconUrl
        enterLiveObj.nobilityRoleRank = mEnterLivingInfo?.liveVideoPushVo?.nobilityRoleRank
        enterLiveObj.vipRoleRank = mEnterLivingInfo?.liveVideoPushVo?.vipRoleRank
        enterLiveObj.guardType = mEnterLivingInfo?.liveVideoPushVo?.guardType
        enterLiveObj.nobilityRoleName = mEnterLivingInfo?.liveVideoPushVo?.nobilityRoleName
        // Goes through the same subscriber that handles EnterRoomEvent, so the presenter also
        // receives the enter message and the vehicle animation is queued.
        enterRoom(LiveEvent.EnterRoomEvent(enterLiveObj))
        showBlibliBarrage(LiveEvent.BlibliBarrageEvent(4, enterLiveObj))
        var chatMsgObj = TransportMsgRootObj()
        // A random id per announcement, so repeated entries by the same user are distinct
        // messages.
        chatMsgObj.id = UUID.randomUUID().toString()
        chatMsgObj.liveVideoBean = enterLiveObj
        chatMsgObj.xdType = ChatMessageTypeEnum.LIVE_VIDEO.value
        // The sub type is set on the shared object after the two local calls above, so only the
        // outgoing message is guaranteed to carry it.
        enterLiveObj.xdSubType = LiveMsgTypeEnum.ENTER_ROOM.value
        // The send callback is empty; a failed send is not reported here.
        mChatMsgProvider?.sendNormalGroupMsgWithCmdObj(mEnterLivingInfo?.emchatRoomId, chatMsgObj) { }
    }

    /**直播界面弹幕*/
    private fun initBlibliBarrage() {
        // Binds the scrolling barrage helper to its parent view and danmaku view; show/hide
        // follows onResume, onPause and onDestroy.
        mLiveBlibliBarrageHelper = BlibliBarrageHelper(this,
                findViewById(R.id.mLiveDanmakuParentView),
                findViewById(R.id.mLiveDanmakuView)
        )
        mLiveBlibliBarrageHelper!!.initBlibliBarrage()
    }

    /**
     * 好友关注显示界面
     */
    var mLiveFriendModeHelper: LiveFriendModeHelper? = null

    var areadyRemindGift: Boolean = false

    var mLiveBlibliBarrageHelper: BlibliBarrageHelper? = null

    // 60,000 ms: a viewer who has not followed the anchor sees the follow prompt one minute after
    // entering.
    val WAIT_FOLLOW_TIME = 1000L * 60 // 用作关注未关注时候监听

    /**
     * 倒计时时间
     */
    val DELAY_JOIN_ROOM_TIME = 2000L
    // Main-looper handler; incoming IM messages are posted through it so they are handled on the
    // UI thread.
    var mHandler: Handler = Handler(Looper.getMainLooper())

    // Guards realPrepareQuit against a second quit request while one is in flight; both the
    // success and the error callbacks reset it.
    var mRequestQuitingRoom = false


    var factory: VideoCaptureFactoryDemo? = null
    fun getMediaProjectionManager(): MediaProjectionManager? {
        return mMediaProjectionManager
    }

    var captureOrigin: VideoCaptureFactoryDemo.CaptureOrigin? = null // 视频采集源,用来判定当前使用哪种视频采集方式进行视频采集


    /**
     * 添加结束用户界面
     */
    var mFinishShowUserFragment: LivingShowUserFragment? = null
    /**
     * 直播禮物選擇框
     */
    private var giftDialog: LiveGiftDialog? = null
    // Screen-capture projection obtained in onActivityResult and passed to the Zego screen capture
    // factory.
    private var mMediaProjection: MediaProjection? = null

    /**
     * 弹幕消息适配器
     */
    private var mChatBarrageAdapter: LiveBarrageAdapter? = null
    private var mUserEnterBarrageHelper: UserEnterBarrageHelper? = null
    // Copied from the room's auditNum when the room info is parsed.
    var mWaitVerifyCount: Int = 0

    private var screenCaptureFactory: ZegoScreenCaptureFactory? = null

    /**
     * 初始化用户角色
     */
    private fun initUserRole() {
        // An anchor gets a 3-step start countdown over mLiveRoot. A viewer whose isFocus is 2 (not
        // following) gets a one-shot timer that opens the follow prompt for the room creator.
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
            //主播开始倒计时
            mCountDownProvider?.startCountDown(3, mLiveRoot, null)
        } else {
            //未关注主播时延时弹出关注提示
            if (mLiveRoomInfo!!.isFocus == 2) {
                // Both subscribeOn and observeOn are the main thread, so the dialog is built and
                // shown on the UI thread when the timer fires.
                mFollowAnchorTask = Observable.timer(WAIT_FOLLOW_TIME, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {

                            // The follow-success callback is a separate class and is not defined
                            // in this activity.
                            FollowAnchorHintDialog(mContext!!).let {
                                it.anchorUserId = mLiveRoomInfo!!.createMemberId
                                it.show()
                                it.followSuccess = LivingActivityInitUserRole1Lambda1
                            }
                        }
            }
        }
    }

    /**
     * 添加完播后的用户页面
     */
    private fun addFinishUserFragment() {
        // The fragment and its roomId argument are created only once; later calls reuse the same
        // instance and only redo the replace.
        if (mFinishShowUserFragment == null) {
            mFinishShowUserFragment = LivingShowUserFragment()
            val bundle = Bundle()
            bundle.putString("roomId", mLiveRoomInfo!!.id)
            mFinishShowUserFragment!!.arguments = bundle
        }
        // Mode 4 is the value passed to the clear-screen layout whenever a finish page is shown,
        // for both the viewer and the anchor.
        mClearScreenLayout.liveModeChange(4)
        supportFragmentManager.beginTransaction()
                .replace(R.id.mLivingFragmentContainer, mFinishShowUserFragment!!)
                .commit()
        // Tears down the presenter once the finish page replaces the live view; on the
        // finished-live entry path mPresenter is null and this does nothing.
        mPresenter?.onDestroy()
    }

    /**
     * 完播后主播显示直播统计
     */
    private fun addFinishAnchorFragment(detail: AnchorFinishResultBean.DataBean?) {
        // Stops the anchor's start countdown in case the live ends before it completes.
        mCountDownProvider?.stopCountDown()
        mClearScreenLayout.liveModeChange(4)
        // A null detail, as passed from listenAnchorLeave, becomes an empty string under "info";
        // otherwise the finish statistics are passed as JSON.
        val anchorFinishStr = if (detail == null) {
            ""
        } else {
            GsonUtil.toJsonStr(detail)
        }
        LivingShowAnchorFragment().apply {
            val bundle = Bundle()
            bundle.putString("info", anchorFinishStr)
            arguments = bundle
        }.let {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.mLivingFragmentContainer, it)
                    .commit()
        }
        mPresenter?.onDestroy()
    }

    private fun playStreamUrl(url: String?) {
        val options = AVOptions()
        options.setInteger("timeout", 30000)
        options.setInteger("live-streaming", 1)
        //开启或关闭硬解码
        options.setInteger("mediacodec", 0)
    }

    /**
     * 初始化礼物弹幕
     *
     */
    private fun initGiftBarrage() {
        // Creates the gift bar helper, the full-screen gift animation helper and the user-enter
        // bar helper; all later gift and enter animations go through these, so calls that use !!
        // on them need this to have run.
        mGiftBarrageHelper = GiftBarrageHelper(mContext!!, mLiveGiftBarrage)
        mGiftAnimationHelper = GiftAnimationHelper(mContext!!, mGiftSurface)
        mGiftBarrageHelper!!.init()
        mUserEnterBarrageHelper = UserEnterBarrageHelper(mContext!!, mUserEnterBarrage)
        mUserEnterBarrageHelper!!.init()
    }

    /**
     * 初始化房间模式
     */
    private fun initRoomMode() {
        // Posts the mode-2 event only for rooms currently in mode 2 and only when the viewer is
        // not the anchor (role 3). Called from onAttachedToWindow, after init has set up the
        // subscribers.
        if (mLiveRoomInfo!!.currentModel == 2 && mLiveRoomInfo!!.roomRole != 3) {
            BusUtil.postEvent(LiveEvent.ChangeRoomModeEvent(2))
        }
    }

    /**
     * 聊天消息
     */
    private fun initChatList() {
        // The adapter wraps the presenter's own list, so addBarrageMessage only has to add to that
        // list and notify.
        mChatBarrageAdapter = LiveBarrageAdapter(this, cardiac.live.com.chatroom.R.layout.chat_barrage_item, mPresenter!!.mChatBarrageList)
        mPresenter!!.initHintMessage(mLiveRoomInfo!!.emchatRoomId)
        mLiveRoomChatList!!.adapter = mChatBarrageAdapter
        mLiveRoomChatList.dividerHeight = 0
    }

    // Appends to the shared list, refreshes the adapter, then scrolls to the last row after 300
    // ms, giving the list time to lay out the new row first.
    fun addBarrageMessage(msg: EMMessage) {
        mPresenter!!.mChatBarrageList.add(msg)
        mChatBarrageAdapter?.notifyDataSetChanged()
        postDelayMessage({
            mLiveRoomChatList.setSelection(mChatBarrageAdapter!!.count - 1)
        }, 300)
    }

    // Same refresh and delayed scroll as addBarrageMessage, for when the presenter has already
    // changed the list itself.
    fun refreshMessage() {
        mChatBarrageAdapter?.notifyDataSetChanged()
        postDelayMessage({
            mLiveRoomChatList.setSelection(mChatBarrageAdapter!!.count - 1)
        }, 300)
    }

    // Anchors and logged-in viewers get a confirmation while the live is still running, that is
    // while isOnline is null or not 1. Once a finish page has set isOnline to 1, back leaves
    // directly.
    override fun onBackPressed() {
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
            //在线状态不为1时弹出提示
            if (mLiveRoomInfo!!.isOnline == null || mLiveRoomInfo!!.isOnline != 1) {
                showHintDialog()
            } else {
                super.onBackPressed()
            }
        } else if (isLogin()) {
            //在线状态不为1时弹出提示
            if (mLiveRoomInfo!!.isOnline == null || mLiveRoomInfo!!.isOnline != 1) {
                showHintDialog()
            } else {
                super.onBackPressed()
            }
        } else {
            // A viewer who is not logged in only leaves the IM room before the normal back
            // handling; no quit request is sent to the server.
            mPresenter?.leaveIMRoom(mLiveRoomInfo?.emchatRoomId)
            super.onBackPressed()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs when the window is attached: stores a 240 dp default PK height on the presenter and
        // then checks the initial room mode.
        Timber.tag("TAG").d("onAttachedToWindow")
        //设置PK的默认高度
        mPresenter?.mPkLayoutHeight = mContext!!.dip2px(240f)
        changeListViewHeight()
        initRoomMode()
    }

    /**
     * 调整PK聊天弹幕等控件位置
     */
    private fun adjugePkContainerSize(isPking: Boolean) {
        // In PK mode the video area, progress bar and chat area are resized from the screen size;
        // otherwise only the chat area goes back to a fixed 170 dp.
        if (isPking) {
            //重新设置布局
            val lpPkSurface = mLivePkSurfaceContainer.layoutParams
            val lpPkProcess = mLivePkProcessView.layoutParams
            val lpBarrage = mListBarrageContainer.layoutParams
            //调整PK布局为屏幕比例
            val pkLayoutHeight = (ScreenUtils.getScreenWidth(mContext!!) / 1.43f).toInt()
            Timber.tag("TAG").d("打印标准高度:$pkLayoutHeight")
            // The PK video height is screen width / 1.43; for a 1080 px wide screen that is (1080
            // / 1.43).toInt() = 755 px.
            lpPkSurface.height = pkLayoutHeight
            mLivePkSurfaceContainer.setLayoutParams(lpPkSurface)
            //更新布局
            mLivePkSurfaceContainer.requestLayout()
            //调整进度的位置
            lpPkProcess.height = mContext!!.dip2px(13f) + pkLayoutHeight
            mLivePkProcessView.setLayoutParams(lpPkProcess)
            //更新布局
            mLivePkProcessView.requestLayout()

            //调整聊天弹幕区域
            val titleHeight = mContext!!.dip2px(140f)
            // Chat area = screen height - 140 dp - 50 dp - 20 dp - PK height. For example, on a
            // 2340 px screen where those dp values come to 420, 150 and 60 px, and a 755 px PK
            // height, it is 955 px.
            val liveStatsHeight = ScreenUtils.getScreenHeight(mContext!!) - titleHeight
            val interactTab = liveStatsHeight - mContext!!.dip2px(50f)
            val barrageHeight = interactTab - mContext!!.dip2px(20f) - pkLayoutHeight
            Timber.tag("TAG").d("打印总高度:$barrageHeight")
            lpBarrage.height = barrageHeight
            mListBarrageContainer.setLayoutParams(lpBarrage)
            //更新布局
            mListBarrageContainer.requestLayout()

        } else {
            // Normal layout: the fixed 170 dp chat height; the PK video and progress views keep
            // their last sizes.
            val lpBarrage = mListBarrageContainer.layoutParams
            lpBarrage.height = mContext!!.dip2px(170f)
            mListBarrageContainer.setLayoutParams(lpBarrage)
        }
    }

    // An anchor confirms through a common dialog whose text depends on whether a PK is running
    // (currentModel 3), and confirming goes to realPrepareQuit. A viewer who already follows
    // (isFocus 1) leaves at once; otherwise the leave dialog offers to follow the creator first.
    private fun showHintDialog() {
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
            val dialog: CommonHintDialog = CommonHintDialog(this)
            dialog.show()
            dialog.setHintContent(if (mLiveRoomInfo?.currentModel == 3) "退出将会受到惩罚，是否退出?" else getString(R.string.anchor_leave_hint))
            dialog.confirmCall = {
                realPrepareQuit()
            }
        } else {
            if (mLiveRoomInfo!!.isFocus == 1) {
                realQuitDirectly()
            } else {
                val dialog: LivingUserLeftDialog = LivingUserLeftDialog(this)
                dialog.mLeavaCall = {
                    realQuitDirectly()
                }
                dialog.mAnchorMemberId = mLiveRoomInfo?.createMemberId
                dialog.show()
            }
        }
    }

    /**
     * 发送聊天室消息
     */
    private fun sendMessage(content:String, isGift: Boolean = false) {
        // Message type 1 is plain chat and 2 marks a gift message; only the default false is used
        // in this file.
        val msgType = if (isGift) 2 else 1
        // The sender's extra info comes from the transport provider; with no provider every field
        // is null and the award flag is false.
        val lChatLogic: CustomChatLogicInfoBean = CustomChatLogicInfoBean(mGetTransportProvider?.positionUrl, mGetTransportProvider?.vipStatus, mGetTransportProvider?.hasAward() ?: false, mGetTransportProvider?.accountLevel)
        // The first argument 2 and the callback are passed straight to ChatRoomUtil.sendRoomMsg,
        // which decides how they are used.
        ChatRoomUtil.sendRoomMsg(2, content, mLiveRoomInfo!!.emchatRoomId, lChatLogic, SendMessageCallback(this), msgType)
    }

    /**
     * 初始化相应角色，不同的角色跳转不同的fragment
     */
    private fun initRoleMode() {
        // Picks the main fragment from roomRole and passes the whole room info as JSON under
        // "room_obj_info", then lays out the surrounding views for the current mode.
        var fragment: Fragment? = null
        val bundle: Bundle = Bundle()
        bundle.putString("room_obj_info", GsonUtil.toJsonStr(mLiveRoomInfo!!))
        when {
            // Only role 3 gets the anchor fragment; roles 1 and 2, and any other value, get the
            // viewer fragment.
            mLiveRoomInfo!!.roomRole == 1 -> {
                fragment = LivingUserFragment()
            }

            mLiveRoomInfo!!.roomRole == 2 -> {
                fragment = LivingUserFragment()
            }

            mLiveRoomInfo!!.roomRole == 3 -> {
                fragment = LivingAnchorFragment()
            }

            else -> {
                fragment = LivingUserFragment()
            }
        }

        fragment!!.arguments = bundle
        // The role fragment goes into mLivingRootContainer; the finish fragments later replace
        // mLivingFragmentContainer instead.
        supportFragmentManager.beginTransaction().replace(R.id.mLivingRootContainer, fragment).commit()

        // 外部先确定直播模式
        val mLivePlaceHolderContainerView: LivePlaceHolderContainerView = findViewById(R.id.mLivePlaceContainer)
        // The placeholder container is told the mode and role before anything else depends on the
        // layout.
        mLivePlaceHolderContainerView.modeChange(mLiveRoomInfo!!.currentModel, mLiveRoomInfo!!.roomRole)
        // A viewer joining during a PK (mode 3) has to rebuild the PK state from the join data,
        // because the PK start event was missed.
        if (mLiveRoomInfo!!.currentModel == 3 &&
            !LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)
        ) {
            findViewById<FrameLayout>(R.id.mLiveRoot).setBackgroundResource(R.drawable.live_background)
            audienceBecomeNormalOrPkLayout(2)
            // The countdown resumes from the competition time the server sent, in seconds.
            findViewById<CustomPkView>(R.id.mLivePkProcessView).setLeftTimeBySeconds(mLiveRoomInfo!!.competitionTime)
            showPkView(false)
            // A competition result means the PK is already in its punishment phase: the winner
            // label is shown and the progress view switches to its punish drawable, ignoring which
            // side won.
            if (mLiveRoomInfo?.competitionResult != null) {
                val lTransportPkBean = TransportPkBean().apply {
                    this.pkRoomRole = mLiveRoomInfo!!.pkRoomRole
                    this.competitionResult = mLiveRoomInfo!!.competitionResult
                }
                showWinnerImage(lTransportPkBean) {
                    findViewById<CustomPkView>(R.id.mLivePkProcessView).showPunishDrawable()
                }
            } else {
                // The PK start animation is delayed by 1000; mGiftAnimationHelper is created only
                // in initGiftBarrage, which init calls after this method, so an immediate call
                // would find it null.
                postDelayMessage({
                    showGiftAnimation(mLiveRoomInfo!!.fullAndroidPkBeginUrl)
                }, 1000)
            }
            // The room with pkRoomRole 1 is the inviter and is not the receiver; every other value
            // marks this room as the receiver.
            if (mLiveRoomInfo!!.pkRoomRole == 1) {
                findViewById<CustomPkView>(R.id.mLivePkProcessView).isReceiver = false
            } else {
                findViewById<CustomPkView>(R.id.mLivePkProcessView).isReceiver = true
            }
            // Both throb values are dereferenced with !!, so a PK room without them cannot be
            // entered this way.
            findViewById<CustomPkView>(R.id.mLivePkProcessView).setValue(mLiveRoomInfo!!.inviterThrobValue!!.toInt(), mLiveRoomInfo!!.receiverThrobValue!!.toInt())
        }
        val lCustomClearScreenLayout: CustomClearScreenLayout = findViewById(R.id.mClearScreenLayout)
        lCustomClearScreenLayout.liveModeChange(mLiveRoomInfo!!.currentModel)
    }

    /**
     * 接收房间信息
     */
    private fun initAttributes() {
        // Parses the room JSON from the intent; everything that follows dereferences mLiveRoomInfo
        // with !!, so a missing or unparseable extra stops init here.
        val roomInfo: String? = intent.getStringExtra("room_obj_info")
        mLiveRoomInfo = GsonUtil.toJsonObject(roomInfo, LiveJoinRoomBean.DataBean::class.java)
        mWaitVerifyCount = mLiveRoomInfo!!.auditNum
        // Both fields point to the same parsed object from here on.
        mEnterLivingInfo = mLiveRoomInfo
    }

    /**
     * 注册presenter，初始化引擎和IM
     */
    private fun initPresenter() {
        // The presenter gets the context and room info before the engine and IM setup, which use
        // them.
        mPresenter = LivePresenter(this, LiveModel())
        mPresenter!!.mContext = this
        mPresenter!!.mLiveRoomInfo = mLiveRoomInfo
        // The engine renders into the local TextureView, and the placeholder image covers it until
        // a stream is pulled (see streamPullSuccess).
        mPresenter!!.initEnigine(getLocalTextureView(), findViewById(R.id.mLivePlaceHolderView))
        mPresenter!!.setNecessaryView(findViewById(R.id.mLiveRoomChatList))
        mPresenter!!.initIM(mLiveRoomInfo!!.emchatRoomId)

        // 直播友好模式
        mLiveFriendModeHelper = LiveFriendModeHelper()
    }

    override fun onStart() {
        super.onStart()
        mPresenter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mPresenter?.onStop()
    }

    // The presenter resumes before the activity's own onResume; then the barrage helpers restart
    // and the red packet task info is reloaded on every return to the screen.
    override fun onResume() {
        mPresenter?.onResume()
        super.onResume()
        mGiftBarrageHelper?.onResume()
        mUserEnterBarrageHelper?.onResume()
        mLiveBlibliBarrageHelper?.onResume()
        findViewById<RedPacketView>(R.id.mRedPacketView).getRedPacketTaskInfo()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()
        mUserEnterBarrageHelper?.onPause()
        mGiftBarrageHelper?.onPause()
        mLiveBlibliBarrageHelper?.onPause()
    }

    // Views and the presenter are torn down while the activity is still alive, the IM listener is
    // removed before super.onDestroy, and the bus registration is dropped only afterwards.
    override fun onDestroy() {
        findViewById<LivePlaceHolderContainerView>(R.id.mLivePlaceContainer).onDestroy()
        mPresenter?.onDestroy()
        removeCustomEMListener(this)
        findViewById<CustomPkView>(R.id.mLivePkProcessView)?.destroy()
        super.onDestroy()
        BusUtil.unRegiste(this)
        mUserEnterBarrageHelper?.onDestroy()
        mGiftBarrageHelper?.onDestroy()
        mLiveBlibliBarrageHelper?.onDestroy()
        // Disposes the follow-prompt timer so it cannot open a dialog on a destroyed activity.
        mFollowAnchorTask.cancelObservable()
    }

    /**
     * 清除边框
     */
    fun clearSurfaceOutLine() {
        // Removes rounded clipping from the local video view.
        getLocalTextureView().outlineProvider = null
        getLocalTextureView().clipToOutline = false
    }

    /**
     * 为QNSurfaceView设置轮廓裁剪
     */
    private fun setupSurfaceOutLine(surface: QNSurfaceView) {
        surface.outlineProvider = SurfaceOutline((dip2px(10f)).toFloat())
        surface.clipToOutline = true
    }

    /**
     * 订阅红包更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateRedPacket(bean:RedPacketUpdate){
        // Only update events with isUpdate true trigger a new fetch of red packet task info.
        if (bean.isUpdate) {
            findViewById<RedPacketView>(R.id.mRedPacketView)?.getRedPacketTaskInfo()
        }
    }

    override fun onMessageReceived(messages: MutableList<EMMessage>?) {
        // Each message is posted to the main looper as its own task; the runnable also receives
        // the whole batch.
        for (message in messages!!) {
            Timber.tag("TAG").d("BaseApplication收到消息:$message")
            mHandler.post(HandleNormalMsgRunnable(message,this,messages))
        }
    }


    override fun onCmdMessageReceived(messages: MutableList<EMMessage>) {
        handleCmdMessage(messages)
    }

    /**
     * 处理透传消息
     */
    private fun handleCmdMessage(messages:List<EMMessage>) {
        for (message in messages) {
            // Command messages are also handled later on the main looper, one posted task per
            // message.
            mHandler.post(LivingActivityHandleCmdMessageLambda1(message,this))
        }

    }

    fun handleDetail(rootObj: TransportMsgRootObj?, originalMessage: EMMessage){
        //仅用作红包增加可领取数量
        try {
            // Only red packet commands are acted on here: they post a RedPacketUpdate(true), which
            // updateRedPacket answers by reloading the task info.
            if (rootObj?.xdType == ChatMessageTypeEnum.RED_PACKET.value) {
                BusUtil.postEvent(RedPacketUpdate(true))

            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag("TAG").e( "mainAct 解析透传消息对象出错:")
        }
    }

    /**
     * 处理聊天消息中的普通对象
     */
    fun handleNormalMsg(
        emMessage: EMMessage,
        messages: List<EMMessage>
    ){

        // Only normal messages that embed a command object go on to handleDetail; all others are
        // ignored by this path.
        if (mIChatMsgProvider?.isNormalMsgContainCmdObj(emMessage) == true) {
            handleDetail(mIChatMsgProvider?.getCmdObjFromNormalEMMessage(emMessage),emMessage)
        }

    }






    /**
     * 处理收到的礼物消息
     */
    private fun showGiftAnimation(fullUrl: String?) {

            // Requires initGiftBarrage to have run; queues the effect URL with the helper, which
            // receives a null URL unchanged.
            mGiftAnimationHelper!!.addAnimationItem(fullUrl, true)
    }

    /**
     * 显示进场动画
     */
    private fun showEnterGiftAnimation(fullUrl: String?) {
        Timber.tag("TAG").d( "显示进场动画")
        // Uses addAnimationItemFirst rather than addAnimationItem; entry vehicles and PK result
        // animations go through this path.
        mGiftAnimationHelper!!.addAnimationItemFirst(fullUrl)

    }


    private fun setupPkProcessAttributes(transportLiveObj: TransportLiveObj) {
        // This room is the receiver when its pkRoomRole is 2. The countdown starts from the PK's
        // competition time, and the cancel action ends the PK early only when the local user is
        // the anchor.
        findViewById<CustomPkView>(R.id.mLivePkProcessView).isReceiver = transportLiveObj.liveVideoPkBean?.pkRoomRole == 2

        findViewById<CustomPkView>(R.id.mLivePkProcessView).setLeftTime(transportLiveObj.liveVideoPkBean.competitionTime.toInt())

        findViewById<CustomPkView>(R.id.mLivePkProcessView).mCancelPkCall = {
            if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
                mPresenter?.finishEarly(transportLiveObj.liveVideoPkBean.liveVideoCompetitionId)
            }

        }

    }

    private fun hideProcess() {
        // Clears the winner label and hides and destroys the progress view; showPkView later makes
        // it visible again and restores its state.
        findViewById<LiveWinnerView>(R.id.mLiveWinnerView).removeViews()
        findViewById<CustomPkView>(R.id.mLivePkProcessView).visibility = View.INVISIBLE
        findViewById<CustomPkView>(R.id.mLivePkProcessView).destroy()

    }

    // The flag only chooses whether the progress view's button is shown; the cancel text is
    // cleared separately from the room role, so a viewer never gets a cancel action even if true
    // is passed.
    private fun showPkView(isAnchor: Boolean = true) {
        /**
         * 只有PK 的那两端  才有这些更新
         */
        if (isAnchor) {
            findViewById<CustomPkView>(R.id.mLivePkProcessView).showButton()
        } else {
            findViewById<CustomPkView>(R.id.mLivePkProcessView).hideButton()
        }
        findViewById<CustomPkView>(R.id.mLivePkProcessView).visibility = View.VISIBLE
        //取消按钮要在进度条显示的时候
        findViewById<CustomPkView>(R.id.mLivePkProcessView).restoreOriginalState()
        // Viewers get an empty cancel text.
        if (!LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
            //看客没取消按钮
            findViewById<CustomPkView>(R.id.mLivePkProcessView).setCancelText("")
        }
        // Starting the countdown last means it runs with the state just restored above.
        findViewById<CustomPkView>(R.id.mLivePkProcessView).startCountDown()


    }

    // Ends the current competition early through the presenter, using the competition id passed
    // in.
    fun cancelPunishment(liveCompetionId: String?) {
        mPresenter?.finishEarly(liveCompetionId)

    }


    // 1 marks the left side as winner and 2 the right; any other value, including the default 3,
    // shows a draw.
    fun addWinnerLabel(orentation: Int = 3) {
        findViewById<LiveWinnerView>(R.id.mLiveWinnerView).removeViews()
        if (orentation == 1) {
            findViewById<LiveWinnerView>(R.id.mLiveWinnerView).leftWin()
        } else if (orentation == 2) {
            findViewById<LiveWinnerView>(R.id.mLiveWinnerView).rightWin()
        } else {
            findViewById<LiveWinnerView>(R.id.mLiveWinnerView).competitionPeace()
        }
    }

    /**
     * 1 表示左边赢了 3表示 打平了 2表示右边赢了
     */
    private fun showWinnerImage(
        pkBean: TransportPkBean?,
        call: ((orentation:Int) ->Unit)? = {}){
        //守擂方

        if (pkBean!!.pkRoomRole == 1 && pkBean.competitionResult == 1) {
            // The side depends on this room's role. For the inviter (pkRoomRole 1), result 1 means
            // left wins and 2 means right wins. For the receiver (pkRoomRole 2), result 2 means
            // left wins, 1 right, and 3 a draw. For example, role 2 with result 2 produces 1
            // (left). The callback runs before the label is added.
            call?.invoke(1)
            addWinnerLabel(1)
            //左胜利
        } else if (pkBean.pkRoomRole == 1 && pkBean.competitionResult == 2) {
            //右胜利
            call?.invoke(2)
            addWinnerLabel(2)
        } else
        //挑战方
            if (pkBean.pkRoomRole == 2 && pkBean.competitionResult == 2) {
                //左胜利

                call?.invoke(1)
                addWinnerLabel(1)
            } else if (pkBean.pkRoomRole == 2 && pkBean.competitionResult == 1) {
                //右胜利

                call?.invoke(2)
                addWinnerLabel(2)
            } else if (pkBean.pkRoomRole == 2 && pkBean.competitionResult == 3) {
                //平局

                call?.invoke(3)
                addWinnerLabel(3)
            } else {


                // Any other combination, including inviter role with result 3 or unknown values,
                // is shown as a draw.
                call?.invoke(3)
                addWinnerLabel(3)
            }
    }






    //通知聊天室显示PK进度条
    private fun sendPkCmdMsg() {
        val message = EMMessage.createSendMessage(EMMessage.Type.CMD)
        val obj = TransportMsgRootObj()
        val obj1 = TransportLiveObj()
        obj1.xdSubType = LiveMsgTypeEnum.PK_SHOW_PROCESS_LINE.value
        obj.xdType = ChatMessageTypeEnum.LIVE_VIDEO.value
        obj.liveVideoBean = obj1
        message.setChatType(EMMessage.ChatType.ChatRoom)
        //创建一个透传消息
        val cmdBody = EMCmdMessageBody(
            GsonUtil.toJsonStr(obj)
        )
        message.setTo(
            mLiveRoomInfo!!.emchatRoomId
        )
        message.addBody(cmdBody)
        EMClient.getInstance().chatManager().sendMessage(message)
    }


    /**
     * 订阅开启美颜事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setupBeautyView(event: LiveEvent.SetupBeautyViewEvent?) {
        // Opens the beauty settings through the presenter; does nothing before the presenter
        // exists.
        mPresenter?.showBeautyDialog()
    }

    /**
     * 订阅IM登陆成功事件
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerImLogin(event: CommonEvent.ImLoginSuccess) {
        // After the IM login succeeds, the join info is fetched again with the same room id and
        // password so that the room state and IM room id are current.
        LiveJoinRoomHelper(this).getJoinRoomInfo(
            mLiveRoomInfo!!.id,
            mLiveRoomInfo!!.customRoomPwd) {
            // Replaces mLiveRoomInfo wholesale, syncs the presenter and subscribers, then rejoins
            // the IM room under the possibly new room id.
            mLiveRoomInfo=it
            mPresenter!!.mLiveRoomInfo = it
            BusUtil.postEvent(LiveEvent.RefreshRoomInfoEvent(it))
            mPresenter!!.reLoginIm(mLiveRoomInfo?.emchatRoomId)
        }
    }


    /**
     * 订阅刷新房间token事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRoomToken(event: LiveEvent.RefreshRoomTokenEvent) {
        // Only the token is updated; no reconnect is triggered from here.
        mLiveRoomInfo?.qiniuRoomToken = event.roomToken
    }

    /**
     * 订阅聚焦主播事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hasFocusedAnchor(event: LiveEvent.FocusedEvent) {
        // Marks the anchor as followed, so showHintDialog lets the viewer leave without the follow
        // prompt, and stops the pending follow-prompt timer.
        mLiveRoomInfo!!.setIsFocus(1)
        cancelObservable(mFollowAnchorTask)
    }

    //哔哩哔哩样式的弹幕：1 礼物 2 守护 3 开播 4 进场
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBlibliBarrage(event: LiveEvent.BlibliBarrageEvent) {
        // Type 1 is a gift barrage built asynchronously and may come back null; types 2 and 3 are
        // added only when the builder returns a value; any other type is ignored.
        if (event.type == 1) {
            LiveUtils.buildBlibliGiftBarrage(event.obj) {
                if (it != null) mLiveBlibliBarrageHelper!!.addDanmaKuShowTextAndImage(false, it)
            }
        } else if (event.type == 2) {
            LiveUtils.buildBlibliGuardBarrage(event.obj)?.let {
                mLiveBlibliBarrageHelper!!.addDanmaku(false, it)
            }
        } else if (event.type == 3) {
            LiveUtils.buildBlibliStartLiveBarrage(event.obj)?.let {
                mLiveBlibliBarrageHelper!!.addDanmaKuShowTextAndImage(false, it)
            }
        } else if (event.type == 4) {
            // An entry gets one badge animation, with guard first, then nobility, then VIP; a user
            // with none of these ranks gets no entry bar.
            if (event.obj.guardType != null) {
                LiveUtils.buildBlibliEnterGuardBarrage(event.obj) {
                    updateUserEnterAnim(event.obj.fullGuardIconUrl, it)
                }
            }
            else if (event.obj.nobilityRoleRank != null) {
                LiveUtils.buildBlibliEnterNobilityBarrage(event.obj) {
                    updateUserEnterAnim(event.obj.fullNobilityIconUrl, it)
                }
            }
            else if (event.obj.vipRoleRank != null) {
                LiveUtils.buildBlibliEnterMemberBarrage(event.obj) {
                    updateUserEnterAnim(event.obj.fullVipIconUrl, it)
                }
            }
        }
    }

    private fun updateUserEnterAnim(
        giftImage: String?,
        text: SpannableStringBuilder?
    ){
        // Wraps the entry text and badge in a gift bar item for the user-enter helper.
        var bean = GiftBarrageBean()
        bean.extra = text
        bean.giftImg = giftImage
        // A random hash gives each entry its own id, so two entries by the same user show as
        // separate items.
        bean.theGiftId = UUID.randomUUID().hashCode()
        // Entry bars stay 3000, against 2500 for gift bars in addGiftBarrage.
        bean.theGiftStay = 3000
        mUserEnterBarrageHelper?.updateBean(bean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showPkProcess(event: LiveEvent.PkShowProcessLineEvent) {
        // Shows the progress view in viewer form (no button) when the room announces that the
        // progress line should appear.
        showPkView(false)
    }

    //PK正常结束：5秒倒计时，恢复普通布局
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pkOverNormal(event: LiveEvent.PkOverNormalEvent) {
        // A normal end runs a 5-second countdown that then hides the progress view, while the
        // layout is restored right away.
        findViewById<CustomPkView>(R.id.mLivePkProcessView).setLeftTimeBySeconds(5)
        findViewById<CustomPkView>(R.id.mLivePkProcessView).setTimerOverCall { hideProcess() }
        findViewById<CustomPkView>(R.id.mLivePkProcessView).startCountDown()
        judgeLayoutWhenPkOver(event.transportLiveObj.liveVideoPkBean)
    }

    private fun judgeLayoutWhenPkOver(pkBean: TransportPkBean){
        // Puts the room back into normal mode: placeholder, clear-screen layout and presenter all
        // see mode 1. Only an anchor clears the PK background and moves the video views back;
        // viewers are handled by audienceAdjugeLayout.
        Timber.tag("TAG").d("judgeLayoutWhenPkOver")
        findViewById<LivePlaceHolderContainerView>(R.id.mLivePlaceContainer).modeChange(1, mLiveRoomInfo?.roomRole)
        mLiveRoomInfo!!.currentModel = 1
        findViewById<CustomClearScreenLayout>(R.id.mClearScreenLayout).liveModeChange(mLiveRoomInfo!!.currentModel)
        mPresenter!!.mLiveRoomInfo = mLiveRoomInfo
        // For a viewer the PK background set on mLiveRoot stays until
        // audienceBecomeNormalOrPkLayout(1) runs.
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
            findViewById<FrameLayout>(R.id.mLiveRoot).setBackgroundDrawable(null)
            anchorBecomeNormalOrPkLayout(1, pkBean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterPunishMode(event: LiveEvent.EnterPunishModeEvent) {
        // Shows the result label and the matching result animation, then runs the punishment phase
        // on the progress view's countdown.
        var pkBean = event.transportLiveObj.liveVideoPkBean

        showWinnerImage(pkBean){showPkResultAnimation(it, pkBean)}

        // Result 3 is a draw: the countdown is a fixed 5 seconds, anchors see the leaving text,
        // and only the inviter anchor (pkRoomRole 1) restores the normal layout when it ends.
        if (pkBean.competitionResult == 3) {
            // 平局：5秒倒计时后退出
            if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
                if (pkBean!!.pkRoomRole == 1) {
                    findViewById<CustomPkView>(R.id.mLivePkProcessView).setTimerOverCall { judgeLayoutWhenPkOver(pkBean) }
                }
            }

            if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
                findViewById<CustomPkView>(R.id.mLivePkProcessView).setCancelText("即将退出")
            }

            // The timer-over callback is set before the countdown starts, so it is in place when
            // the countdown ends.
            findViewById<CustomPkView>(R.id.mLivePkProcessView).setLeftTimeBySeconds(5)
            findViewById<CustomPkView>(R.id.mLivePkProcessView).startCountDown()
        }
        else {
            // 按惩罚时长倒计时
            findViewById<CustomPkView>(R.id.mLivePkProcessView).setLeftTimeBySeconds(pkBean.punishmentTime)
            findViewById<CustomPkView>(R.id.mLivePkProcessView).startCountDown()
            // After the punishment time runs out, again only the inviter anchor restores the
            // layout; other clients rely on their own end events.
            if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
                if (pkBean!!.pkRoomRole == 1) {
                    findViewById<CustomPkView>(R.id.mLivePkProcessView).setTimerOverCall { judgeLayoutWhenPkOver(pkBean) }
                }
            }
        }
    }

    private fun showPkResultAnimation(result: Int, liveVideoPkBean: TransportPkBean?){
        // Receives the side from showWinnerImage: 1 plays the winner animation, 2 the loser
        // animation, and 3 or anything else the draw animation, all through the front-of-queue
        // path.
        when (result) {
            1 -> {
                showEnterGiftAnimation(liveVideoPkBean?.fullAndroidWinnerAnimationUrl)
            }
            2 -> {
                showEnterGiftAnimation(liveVideoPkBean?.fullAndroidLoserAnimationUrl)
            }
            else -> {
                showEnterGiftAnimation(liveVideoPkBean?.fullAndroidPeaceAnimationUrl)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changPkProcess(event: LiveEvent.PkProcessChangeEvent) {
        var liveVideoPkBean = event.transportLiveObj.liveVideoPkBean
        // Updates the progress bar with the running totals for inviter and receiver.
        findViewById<CustomPkView>(R.id.mLivePkProcessView).setValue(liveVideoPkBean.inviterTotalThrob, liveVideoPkBean.receiverTotalThrob)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun cancelInvite(event: LiveEvent.CancelInviteDialogEvent) {
        // Dismisses the invite dialog only if it exists and is still showing.
        if (mInvateDialog != null && mInvateDialog!!.isShowing) {
            mInvateDialog!!.dismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishEraly(event: LiveEvent.PkFinishEarlyEvent) {
        Timber.tag("TAG").d("judgeLayoutWhenPkOver   -  finishEraly")
        // An early finish skips the 5-second wrap-up used by pkOverNormal: the loading dialog
        // closes, the progress view is hidden and the layout is restored right away.
        dismissLoadingDialog()
        hideProcess()
        judgeLayoutWhenPkOver(event.transportLiveObj.liveVideoPkBean)
    }


    /**
     * 切换普通/PK 界面的形态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changePkMode(event: LiveEvent.BecomePkModeEvent) {
        //取消正在弹出的 PK邀请框
        BusUtil.postEvent(LiveEvent.CancelPkDialogEvent())
        // Switches this room into PK mode: any pending PK dialogs are cancelled, the placeholder
        // and background switch to PK, and the competition id is stored on the presenter for later
        // calls such as finishing early.
        findViewById<LivePlaceHolderContainerView>(R.id.mLivePlaceContainer).modeChange(3, mLiveRoomInfo?.roomRole)
        val transportLiveObj = event.transportLiveObj
        val pkObj = transportLiveObj.liveVideoPkBean
        mPresenter!!.mPkCompetetionId = pkObj.liveVideoCompetitionId

        //设置 我们的背景的颜色
        findViewById<FrameLayout>(R.id.mLiveRoot).setBackgroundResource(R.drawable.live_background)

        // Sets up the progress view's receiver flag, time and cancel action before showPkView
        // starts its countdown.
        setupPkProcessAttributes(event.transportLiveObj)

        // Requires initGiftBarrage to have run, since showGiftAnimation uses the helper with !!.
        showGiftAnimation(pkObj.fullAndroidPkBeginUrl)

        //适配主播
        if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
            // The anchor gets the cancel button and the split video layout with the remote stream.
            showPkView(true)
            anchorBecomeNormalOrPkLayout(2, pkObj)
            // When the PK countdown ends, the anchor's view goes back to the normal layout,
            // stopping the remote stream.
            findViewById<CustomPkView>(R.id.mLivePkProcessView).setTimerOverCall {
                anchorBecomeNormalOrPkLayout(1, pkObj)
            }

        } else {
            showPkView(false)
            audienceBecomeNormalOrPkLayout(2)
        }

        // The mode change is then pushed to the clear-screen layout, the presenter and, through
        // RefreshRoomInfoEvent, to any subscriber.
        mLiveRoomInfo!!.currentModel = 3

        findViewById<CustomClearScreenLayout>(R.id.mClearScreenLayout).liveModeChange(mLiveRoomInfo!!.currentModel)
        mPresenter!!.mLiveRoomInfo = mLiveRoomInfo

        BusUtil.postEvent(LiveEvent.RefreshRoomInfoEvent(mLiveRoomInfo))

    }

    /**
     * @param result  1  表示当前切换的是普通布局  2 表示当前切换的是PK 布局
     */
    private fun anchorBecomeNormalOrPkLayout(result: Int, pkBean: TransportPkBean?) {
        // The stream id comes from the PK bean; it is null when no bean is passed.
        val streamId = pkBean?.streamId

        //调整 PK 容器的大小
        adjugePkContainerSize(result == 2)

        //是normal 态，那么就要移除Pk区域布局，这里注意，我们需要把TextureView 移除出来才行。
        if (result == 1) {
            // Reads back the stream id stored on the play view at line 129 by the result == 2
            // branch; without a PK layout there is no tagged view and nothing to stop. That stream
            // is stopped before the containers are cleared and the view holding the tag is lost.
            val lastStreamId = findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).findViewById<View>(R.id.mItemZgotePlayView)?.tag as? String
            Timber.tag("TAG").d("上一次播放的流:$lastStreamId")
            if (lastStreamId != null) {
                LiveUtils.stopFixedPlayView(lastStreamId)
            }
            // Both containers are emptied so that the remote play view is gone before the local
            // view returns to the normal container.
            findViewById<FrameLayout>(R.id.mLiveNormalSurfaceContainer).removeAllViews()
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).removeAllViews()
            // A View that still has a parent cannot be added elsewhere (addView throws
            // IllegalStateException), so the local view is detached from whichever container holds
            // it first.
            if (getLocalTextureView().parent != null) {
                val parent = getLocalTextureView().parent as ViewGroup
                parent.removeView(getLocalTextureView())
            }
            findViewById<FrameLayout>(R.id.mLiveNormalSurfaceContainer).addView(getLocalTextureView())

            //说明当前是PK 态
        } else if (result == 2) {
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).removeAllViews()
            // Weight 1 on both children with MATCH_PARENT gives the local view and the remote play
            // view equal shares of the PK container.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.weight = 1f
            if (getLocalTextureView().parent != null) {
                val parent = getLocalTextureView().parent as ViewGroup
                parent.removeView(getLocalTextureView())
            }
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).addView(getLocalTextureView(), params)

            // The remote item is inflated with the application context from ApplicationDelegate,
            // not the activity.
            val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_zgote_playview, null)
            var playView = view.findViewById<View>(R.id.mItemZgotePlayView)
            var preloadPlayView = view.findViewById<ImageView>(R.id.mPreloadPlayView)


            ImageUtil.loadImage(pkBean?.fullCoverImageUrl, preloadPlayView)

            playView.tag = streamId//设置唯一标记  用它来解决重复播放并且停止播放的问题
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).addView(view, params)
            // The cover image is loaded into the preload view first, and playback is handed the
            // same preload view along with the play view.
            LiveUtils.playFixedView(streamId, playView, preloadPlayView)
        } else {
            Timber.tag("TAG").d("不是指定的布局")
        }
    }

    private fun audienceBecomeNormalOrPkLayout(result: Int) {
        // The viewer version moves only the local TextureView between containers; no remote play
        // view is added or stopped.
        adjugePkContainerSize(result == 2)

        if (result == 1) {
            // Leaving PK also removes the PK background, which the anchor path does in
            // judgeLayoutWhenPkOver instead.
            findViewById<FrameLayout>(R.id.mLiveRoot).setBackgroundDrawable(null)
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).removeAllViews()
            if (getLocalTextureView().parent != null) {
                val parent = getLocalTextureView().parent as ViewGroup
                parent.removeView(getLocalTextureView())
            }
            findViewById<FrameLayout>(R.id.mLiveNormalSurfaceContainer).addView(getLocalTextureView())

        } else if (result == 2) {
            // The local view fills the PK container alone with weight 1.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.weight = 1f
            if (getLocalTextureView().parent != null) {
                val parent = getLocalTextureView().parent as ViewGroup
                parent.removeView(getLocalTextureView())
            }
            findViewById<LinearLayout>(R.id.mLivePkSurfaceContainer).addView(getLocalTextureView(), params)

        } else {
            Timber.tag("TAG").d("不是指定的布局")
        }
    }

    /**
     * 是否被惩罚了
     */
    private fun hasPunish(punishmentModel: String?): Boolean {
        var model = 0
        if (punishmentModel != null) {
            try {
                model = Integer.parseInt(punishmentModel)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        //持续封禁
        return if (model > 1) {
            true//表示被惩罚了
        } else false

    }


    /**
     * 立即开始PK
     */
    @Subscribe
    fun startPkRightNow(event: LiveEvent.StartPkImmediatelyEvent) {
        //直接销毁dialog
        BusUtil.postEvent(LiveEvent.CancelPkDialogEvent())
        // Immediate PK start: the same mode switch as changePkMode but without a timer-over
        // callback. Because @Subscribe has no threadMode, EventBus runs this on the thread that
        // posted the event.
        findViewById<LivePlaceHolderContainerView>(R.id.mLivePlaceContainer).modeChange(3, mLiveRoomInfo?.roomRole)
        //设置 我们的背景的颜色
        findViewById<FrameLayout>(R.id.mLiveRoot).setBackgroundResource(R.drawable.live_background)
        mLiveRoomInfo!!.currentModel = 3
        findViewById<CustomClearScreenLayout>(R.id.mClearScreenLayout).liveModeChange(mLiveRoomInfo!!.currentModel)
        mPresenter!!.mLiveRoomInfo = mLiveRoomInfo

        BusUtil.postEvent(LiveEvent.RefreshRoomInfoEvent(mLiveRoomInfo))

        val transportLiveObj = event.transportLiveObj
        val pkObj = transportLiveObj.liveVideoPkBean
        // The competition id is stored before the progress view's cancel action can call
        // finishEarly.
        mPresenter!!.mPkCompetetionId = pkObj.liveVideoCompetitionId

        //播放PK开始特效
        showGiftAnimation(pkObj.fullAndroidPkBeginUrl)

        setupPkProcessAttributes(event.transportLiveObj)

        //判断是主播还是观众
        if (LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
            showPkView(true)
            //修改我们的当前的布局
            anchorBecomeNormalOrPkLayout(2, pkObj)

        } else {
            showPkView(false)
            audienceBecomeNormalOrPkLayout(2)

        }

    }

    /**
     * 分配弹幕列表的布局
     */
    private fun adjugeBarrageListLayotParams() {
        //调整布局，刷新布局
        val params = findViewById<LinearLayout>(R.id.mListBarrageContainer).layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        findViewById<LinearLayout>(R.id.mListBarrageContainer).layoutParams = params
        findViewById<LinearLayout>(R.id.mListBarrageContainer).requestLayout()

    }


    /**
     * 这是PK  弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveInvitePk(event: LiveEvent.PkInviteFromOtherUserEvent) {
        // An invite that arrives while another invite dialog is open is dropped, not queued.
        if (mInvateDialog != null && mInvateDialog!!.isShowing()) {
            return
        }
        mInvateDialog = PkInviteDialog(this)
        // A new dialog is created per invite and carries the inviting room's bean.
        mInvateDialog.let {
            it!!.mLiveBean = event.liveBean
            it.show()
        }
    }

    /**
     * @param event 监听器  进入直播间
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun enterRoom(event: LiveEvent.EnterRoomEvent) {
        // The presenter sends the entry message, and the user's vehicle animation goes to the
        // front of the animation queue.
        mPresenter?.sendEnterRoomMsg(event.obj)
        event.obj.apply {
            showEnterGiftAnimation(fullAndroidVehicleFileUrl)
        }
    }

    fun fillMessage(message: EMMessage, userId: String?) {
        // Stores only the user id, as JSON of EaseExtensionsInfo, under the "XDUserInfo" message
        // attribute.
        val info = EaseExtensionsInfo()
        info.id = userId
        message.setAttribute("XDUserInfo", GsonUtil.toJsonStr(info))
    }

    /**
     * @param event 监听器
     * 添加礼物弹幕，这个动画有两个，一个是弹幕礼物条，另外一个是大礼物动画
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addGiftBarrage(event: LiveEvent.AddGiftBarrageEvent) {
        // One gift event drives two displays: a gift bar item for the sender and the full-screen
        // special effect, and then the presenter forwards it as a gift message.
        val giftBarrageBeans = event.liveObj
        val liveVideoGiftBean = giftBarrageBeans?.liveVideoGiftBean

        val giftBarrageBean = GiftBarrageBean()
        // The bar id is the hash of the effects URL, so two gifts with the same URL share an id,
        // and a null URL gives 0 through Kotlin's nullable hashCode.
        giftBarrageBean.theGiftId = liveVideoGiftBean?.fullBaseEffectsUrl.hashCode()
        giftBarrageBean.theUserId = liveVideoGiftBean?.donorMemberId
        giftBarrageBean.userName = liveVideoGiftBean?.donorName
        giftBarrageBean.giftName = liveVideoGiftBean?.giftName
        // A missing use count becomes 0.
        giftBarrageBean.theSendGiftSize = liveVideoGiftBean?.useNum ?: 0
        giftBarrageBean.giftImg = liveVideoGiftBean?.fullBaseEffectsUrl
        giftBarrageBean.userAvatar = liveVideoGiftBean?.donorFullHeadPortraitUrl
        // Gift bars stay 2500, shorter than the 3000 used for entry bars.
        giftBarrageBean.theGiftStay = 2500
        mGiftBarrageHelper!!.updateBean(giftBarrageBean)
        //播放礼物的动画
        showGiftAnimation(liveVideoGiftBean?.fullAndroidSpecialEffectsUrl)

        // Sends the gift message through the presenter after the local display.
        mPresenter?.sendGiftMsg(event.liveObj)

    }

    /**
     * 关于禁言的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeBanSpeakStatus(event: LiveEvent.BanSpeakStatusEvent) {
        // isSealWord 2 means muted and 1 means allowed to speak.
        if (event.isBanSpeak) {
            mLiveRoomInfo!!.isSealWord = 2
        } else {
            mLiveRoomInfo!!.isSealWord = 1

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun lookUserInfo(event: LiveEvent.LookMemberInfoEvent) {
        // The room role decides which actions the user info dialog offers; the callback for
        // mentioning a user is a separate class.
        val dialog = LiveUserInfoDialog(mContext!!)
        dialog.mOperatorType = mLiveRoomInfo!!.roomRole
        dialog.mRoomId = mLiveRoomInfo!!.id
        dialog.mUesrId = event.userId
        dialog.atSomebodyCall = LivingActivityLookUserInfo1
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenAnchorLeave(event: LiveEvent.AnchorLeaveEvent) {
        // When the anchor leaves, isOnline becomes 1 so that back presses on the finish page leave
        // directly. An anchor sees an empty statistics page; a viewer also sends the quit request
        // and sees the viewer summary.
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
            //主播直接退出，

            mLiveRoomInfo!!.isOnline = 1

            mPresenter!!.leaveCommonRoom(mLiveRoomInfo!!.emchatRoomId)

            addFinishAnchorFragment(null)

        } else {
            mLiveRoomInfo!!.isOnline = 1
            // The success and error callbacks for this quit request are separate classes.
            LiveNetModule.quitRoom(mLiveRoomInfo!!.id, LivingActivityListenAnchorLeave1, LivingActivityListenAnchorLeave2)

            //成员退出，取消订阅，显示退出房间详情页
            mPresenter!!.leaveCommonRoom(mLiveRoomInfo!!.emchatRoomId)


            addFinishUserFragment()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerUserLeave(event: LiveEvent.UserLeaveEvent) {
        // Only a leave event naming the current user's stored id (empty if never stored) closes
        // the room for this user.
        val mineMemberId = getSharePrefrences().getString("id", "")
        if (mineMemberId == event.memberId) {
            realQuitDirectly()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerUserKickOut(event: LiveEvent.UserKickOutEvent) {
        // A kicked user only leaves the IM room and closes the screen; unlike a normal leave, no
        // quit request is sent to the server.
        val mineMemberId = getSharePrefrences().getString("id", "")
        if (mineMemberId == event.memberId) {
            mPresenter!!.leaveCommonRoom(mLiveRoomInfo!!.emchatRoomId)
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun roomInfoChanged(event: LiveEvent.RoomInfoChangedEvent) {
        // Speaking permission, title and notice are copied into the room info; a non-empty notice
        // is also shown as a barrage.
        mLiveRoomInfo!!.sendWordAuthority = event.params.speakMode
        mLiveRoomInfo!!.roomName = event.params.title
        mLiveRoomInfo!!.roomNotice = event.params.notice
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
            // Only logged-in viewers announce their arrival; the anchor never does.
            if (isLogin()) {
                sendEnterMsg()
            }
        }
    }


    fun realQuitDirectly() {
        // Sends the quit request without waiting for its result, leaves the IM room and closes the
        // screen at once.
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
        // The flag is set before the request, so a second confirmation during the call returns
        // early.
        mRequestQuitingRoom = true

        LiveNetModule.quitRoom(mLiveRoomInfo!!.id, { bean ->
            //这里返回值 需要放到直播详情页
            mRequestQuitingRoom = false
            // On success the live is marked as ended, the IM room is left and a quit command goes
            // to the room, then any running PK is resolved and the anchor statistics replace the
            // live view.
            mLiveRoomInfo!!.isOnline = 1

            //取消订阅直播房间
            mPresenter!!.leaveCommonRoom(mLiveRoomInfo!!.emchatRoomId)

            // Must run before leaving the room object is dropped; it reads emchatRoomId again from
            // mLiveRoomInfo.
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
                // An error message that contains "509" together with an http or https address is
                // not shown; other non-empty messages are toasted.
                if (errorMsg.contains("509") && (errorMsg.contains("https", true) || errorMsg.contains("http", true))) {
                    // 不显示url
                } else {
                    if (context is Activity)
                        ToastUtils.showToast(context, errorMsg)
                    else {
                        // When the stored context is not an Activity, the toast goes to the
                        // current foreground activity if there is one.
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
        // Only when the finish result carries competition data and the room is still in PK mode
        // (3) is a command event built from it and posted, so that PK listeners can end it.
        if (finishResult?.liveVideoCompetitionVo != null && (mLiveRoomInfo?.currentModel
                ?: 0) == 3
        ) {
            //查看是否需要中断pk
            BusUtil.postEvent(LiveUtils.buildNormalCmdEvent(finishResult?.liveVideoCompetitionVo?.messageMemberBean))
        } else {
            Timber.tag("TAG").d("当前不处于pk模式")
        }
    }

    // The dialog and its send parameters (room id and anchor as receiver) are created once and
    // reused; each opening resets it first.
    @CheckLogin
    private fun showGiftDialog() {
        if (giftDialog == null) {
            giftDialog = LiveGiftDialog()

            giftDialog?.mParams = SendGiftParams().setRoomId(mLiveRoomInfo!!.id).setReceiverMemberId(mLiveRoomInfo!!.createMemberId)
        }
        giftDialog?.reset()
        // Only in room mode 2 does the dialog get a list of seated users as possible receivers.
        if (mLiveRoomInfo?.currentModel == 2) {
            giftDialog?.mUserList = findUserList()
        }
        // The dialog is shown on mContext's fragment manager, so mContext must be a BaseActivity.
        giftDialog?.show((mContext as BaseActivity<*>).supportFragmentManager, "")
    }


    private fun findUserList(): MutableList<SimpleUserBean>? {
        // Collects users with a non-empty member id from the seat list in seat order. Duplicates
        // are dropped only if SimpleUserBean's equality treats them as equal.
        val set = LinkedHashSet<SimpleUserBean>()
        mLiveRoomInfo?.liveVideoSeatVoList?.forEach {
            if (it.memberId.isNullOrEmpty()) {
            } else {
                set.add(SimpleUserBean(it.memberId, it.fullHeadPortraitUrl))
            }
        }
        // Removes the first entry matching the stored user id, so the sender cannot pick themself.
        val find = set.find {
            it.memberId == getSharePrefrences().getString("id", "")
        }
        find?.let {
            set.remove(it)

        }
        Timber.tag("TAG").d("打印发送人的头像:$set")

        // Returns a new list; an empty or missing seat list gives an empty list, never null.
        return ArrayList<SimpleUserBean>(set)
    }

    //sream kit

    //For ZegoScreenCaptureFactory
    var mMediaProjectionManager: MediaProjectionManager? = null
    // Request code for the screen capture permission, matched in onActivityResult.
    val REQUEST_CODE = 101




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendGift(event: LiveEvent.SendGiftEvent){
        showGiftDialog()
    }
    // The JvmName avoids a JVM signature clash between this property's getter and the
    // getLocalTextureView function below.
    val localTextureView: TextureView @JvmName("localTextureViewRef") get() = getLocalTextureView()
    fun getLocalTextureView(): TextureView {
        return mLiveSurface  // the synthetic view cache keeps it while it moves between the normal and PK containers
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quitRoom(event: LiveEvent.QuitLiveRoomEvent){
        // Quitting by event follows the same confirmations as the back key.
        this.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openBeauty(event: LiveEvent.ChangeBeautyEvent){
        // The beauty flag is kept on the room info and applied through the presenter.
        mLiveRoomInfo!!.openBeauty = event.isOpen
        mPresenter!!.openBeauty(event.isOpen)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchCamera(event: LiveEvent.SwitchCameraEvent){
        mPresenter!!.switchCamera()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeOrentation(event: LiveEvent.ChangeOrentationEvent){
        // Records the chosen orientation and requests it; the layout update follows in
        // onConfigurationChanged.
        mLiveRoomInfo!!.vertical = event.isVertical
        if (event.isVertical){
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }else{
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            changeListViewHeight()
        }else{
            changeListViewHeight()
        }
        // The scrolling barrage helper re-measures for the new configuration.
        mLiveBlibliBarrageHelper?.onConfigurationChanged(newConfig)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun becomeManager(event: LiveEvent.BecomeManagerEvent){
        // Manager rights set roomRole to 2; losing them sets it to 1.
        if (event.isManager){
            mLiveRoomInfo?.roomRole = 2
        }else{
            mLiveRoomInfo?.roomRole = 1
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun streamChanged(event: LiveEvent.StreamChangeEvent){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun streamPullSuccess(event: LiveEvent.StreamPullStatusEvent){
        if (event.isSuccess){
            // A successful pull hides the placeholder image over the video surface; a failed pull
            // closes the room after a message.
            LiveUtils.hidePreloadView(findViewById<ImageView>(R.id.mLivePlaceHolderView), findViewById<TextureView>(R.id.mLiveSurface))
        }else{
            showErrorAndQuit("网络异常，请观看其他直播间")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun streamPushStatus(event: LiveEvent.StreamPushStatusEvent){
        // Only a failed push is handled; success needs no action here.
        if (!event.isSuccess){
            showErrorAndQuit("创建房间失败，请稍候再试")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initFailed(event: LiveEvent.InitLiveFailedEvent){
        showErrorAndQuit("直播间异常，请稍候再试")
    }

    // 在前台页面提示错误后直接退出直播间
    private fun showErrorAndQuit(msg: String) {
        // Uses the same rule as realPrepareQuit: a non-empty message is toasted on the foreground
        // activity unless it contains "509" together with an http address.
        if (msg.isNotEmpty() && (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true))) {
            val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (foregroundActivity != null) {
                ToastUtils.showToast(foregroundActivity, msg)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----" + null)
        }
        // The room is left whether or not a message was shown.
        realQuitDirectly()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyUserAnchorStartPlay(event: LiveEvent.AnchorStartPlayEvent){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSendMsgDialog(event: LiveEvent.LiveShowMsgDialogEvent){
        // The chat input dialog sends each confirmed text as a plain chat message; the preset
        // content is set after show.
        val dialog = CommentWidgetMenuDialog(mContext)
        dialog.setChangeListener { content -> sendMessage(content) }
        dialog.show()
        dialog.setChatContent(event.content)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audienceAdjugeLayout(event: LiveEvent.PkOverNotifyAudienceEvent){
        if (event.isOver){
            audienceBecomeNormalOrPkLayout(1)
        }else{
            audienceBecomeNormalOrPkLayout(2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendPkCmd(event: LiveEvent.SendPkCmdEvent){
        val toChatUserName = event.toChatUserName
        // "USERS" sends a single-user command to toChatUserName; any other send type sends to a
        // group with that id.
        if (event.sendType == "USERS") {
            mChatMsgProvider?.sendSingleCMDMsg(toChatUserName, event.rootObj) { }
        } else {
            mChatMsgProvider?.sendGroupCMDMsg(toChatUserName, event.rootObj) { }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendFollowAnchorMsg(event: LiveEvent.SendFollowAnchorEvent){
        val userVoBaseInfo = TransportLiveObj()
        // The follower's id and nickname come from shared preferences, with empty strings as
        // defaults.
        userVoBaseInfo.memberId = getSharePrefrences().getString("id", "")
        userVoBaseInfo.nickname = getSharePrefrences().getString("nickname", "")
        // A stored hasVip of 1 marks the sender as VIP rank 1; a missing value defaults to 2 and
        // leaves the rank null.
        if (getSharePrefrences().getInt("hasVip", 2) == 1)
            userVoBaseInfo.vipRoleRank = 1
        else
            userVoBaseInfo.vipRoleRank = null
        // The follow notice goes both to the chat room through the provider and to the presenter.
        LiveUtils.sendFollowAnchorMsg(userVoBaseInfo, mLiveRoomInfo?.emchatRoomId, mChatMsgProvider)
        mPresenter?.sendFollowAnchorMsg(userVoBaseInfo)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendGuardAnchorMsg(event: LiveEvent.SendGuardAnchorEvent){
        // Builds the sender the same way as sendFollowAnchorMsg, for a guard notice instead of a
        // follow notice.
        val userVoBaseInfo = TransportLiveObj()
        userVoBaseInfo.memberId = getSharePrefrences().getString("id", "")
        userVoBaseInfo.nickname = getSharePrefrences().getString("nickname", "")
        if (getSharePrefrences().getInt("hasVip", 2) == 1)
            userVoBaseInfo.vipRoleRank = 1
        else
            userVoBaseInfo.vipRoleRank = null
        LiveUtils.sendGuardnchorMsg(userVoBaseInfo, mLiveRoomInfo?.emchatRoomId, mChatMsgProvider)
        mPresenter?.sendGuardAnchorMsg(userVoBaseInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendPkNormalMsg(event: LiveEvent.SendPkNormalMsgEvent){
        // Like sendPkCmd, but sends a normal message carrying the command object, so it also shows
        // in chat.
        if (event.sendType == "USERS") {
            mChatMsgProvider?.sendNormalSingleMsgWithCmdObj(event.toChatUserName, event.rootObj) { }
        } else {
            mChatMsgProvider?.sendNormalGroupMsgWithCmdObj(event.toChatUserName, event.rootObj) { }
        }
    }

    @Subscribe
    fun refreshUserInfoAfterLogin(event: LoginStatusEvent){
    }

    @Subscribe
    fun switchStreamingScoutce(event: LiveSwitchSourceEvent){
        // Because @Subscribe has no threadMode, EventBus runs this on the posting thread.
        val dialog = SwitchStreamingScourceDialog(this)
        // Camera: publish from the camera again; screen: ask for screen capture (answered in
        // onActivityResult under REQUEST_CODE).
        dialog.mConfirmCall = SwitchStreamingSourceCallback(this)
        dialog.show()
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the screen capture request with a granted result is handled; a denied or different
        // request is ignored.
        if(requestCode == REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK) {
                // MediaProjection exists only from API 21, so below that the projection stays
                // null.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    //Android5.0以上的版本
                    mMediaProjection = mMediaProjectionManager?.getMediaProjection(resultCode, data!!)
                }

                // ZegoScreenCaptureFactory：使用 Zego SDK 内置推流方式
                screenCaptureFactory = ZegoScreenCaptureFactory()
                // The Zego factory gets the projection and is passed to the presenter as the new
                // video source.
                screenCaptureFactory?.setMediaProjection(mMediaProjection)

                if (screenCaptureFactory != null){
                    mPresenter?.setVideoCaptureFactory(screenCaptureFactory!!)
                }

                // Publishing restarts from the local view after 1000, once the new capture source
                // is set.
                postDelayMessage({ mPresenter?.startPublish(getLocalTextureView())
                }, 1000)


            }
        }

    }

    private fun changeListViewHeight() {
    }



    override fun onRefreshToken() {

    }
    override fun onRefreshTokenSuccess() {

    }

    override fun onRefreshTokenDataEmpty() {

    }

    override fun onDataEmpty() {

    }

    override fun onNetError() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeRoomMode(event: LiveEvent.ChangeRoomModeEvent){
        Timber.tag("TAG")
        Timber.d("取消交友模式了，以后分模块开发")
    }
}
