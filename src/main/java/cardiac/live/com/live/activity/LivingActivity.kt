package cardiac.live.com.live.activity

import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.live.R
import cardiac.live.com.live.adapter.LiveBarrageAdapter
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.fragment.LivingShowUserFragment
import cardiac.live.com.live.module.BlibliBarrageHelper
import cardiac.live.com.live.module.IPkCmdProvider
import cardiac.live.com.live.module.ImlPkCmdProvider
import cardiac.live.com.live.module.LiveFriendModeHelper
import cardiac.live.com.live.module.LiveMsgTypeEnum
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.module.videocapture.VideoCaptureFactoryDemo
import cardiac.live.com.live.mvp.presenter.LivePresenter
import cardiac.live.com.live.view.dialog.LiveGiftDialog
import cardiac.live.com.live.view.dialog.PkInviteDialog
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.event.RefreshGiftEvent
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.GiftAnimationHelper
import cardiac.live.com.livecardiacandroid.module.GiftBarrageHelper
import cardiac.live.com.livecardiacandroid.module.UserEnterBarrageHelper
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatGetTransportInfoProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShowCountDownProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.view.IView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.chat.EMMessage
import com.zego.zegoavkit2.screencapture.ZegoScreenCaptureFactory
import io.reactivex.disposables.Disposable
import java.util.HashMap
import java.util.UUID
import kotlin.jvm.JvmField

/**
 * Callers must navigate with exactly this path to reach this screen.
 */
@Route(path = "/live/now")
class LivingActivity : BaseActivity<LivePresenter>(), IView, CustomEMMessageListener {

    @Autowired
    @JvmField
    var mChatMsgProvider: IChatMsgProvider? = null

    @Autowired
    @JvmField
    var mCountDownProvider: IShowCountDownProvider? = null

    @Autowired
    @JvmField
    var mGetTransportProvider: IChatGetTransportInfoProvider? = null

    /**
     * Same interface type as mChatMsgProvider; both are injected separately.
     */
    @Autowired
    @JvmField
    var mIChatMsgProvider: IChatMsgProvider? = null

    var mLiveRoomInfo: LiveJoinRoomBean.DataBean? = null

    var mEnterLivingInfo: LiveJoinRoomBean.DataBean? = null

    var mPkCmdProvider: IPkCmdProvider? = null

    var mGiftBarrageHelper: GiftBarrageHelper? = null

    var mGiftAnimationHelper: GiftAnimationHelper? = null

    private var mInvateDialog: PkInviteDialog? = null
    /**
     * Starts at 1 until something else sets it.
     */
    var mLiveMode: Int = 1

    var mViewMaps: HashMap<String, View> = HashMap()

    override fun getResourceId(): Int {
        return R.layout.live_now_layout
    }

    override fun init() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) //设置屏幕常亮
        // The provider is created before injection because it depends on no injected field.
        mPkCmdProvider = createCmdPkProvider()
        // Fields marked @Autowired stay null until this inject call, so customInit() below and
        // every use of the chat and countdown providers must come after it.
        ARouter.getInstance().inject(this)
        //注册服务
        BusUtil.registe(this)
        this.fullScreen()
        initAttributes()
        mGetTransportProvider?.customInit()
        // mLiveRoomInfo must be set by initAttributes() by this point, or the !! throws. Full room
        // setup runs for the anchor, or when isOnline is anything other than 1; otherwise only the
        // finish-user fragment is added and none of the helpers are created.
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)
                || mLiveRoomInfo!!.isOnline != 1) {
            initPresenter()
            this.initChatList()
            initRoleMode()
            initGiftBarrage()
            initBlibliBarrage()
            initUserRole()
            // Posted last, after the gift helpers from initGiftBarrage() exist and after this
            // activity is registered on the bus.
            BusUtil.postEvent(RefreshGiftEvent())
        } else {
            addFinishUserFragment()
        }

    }

    private fun createCmdPkProvider(): IPkCmdProvider {
        return ImlPkCmdProvider()
    }

    var mFollowAnchorTask: Disposable? = null

    /**
     * 监听聊天室
     */
    override fun onMessageReceive(message: EMMessage?) {
    }

    /**
     * Every field is read through safe calls, so a missing liveVideoPushVo leaves each one null
     * rather than failing.
     */
    private fun sendEnterMsg() {
        var enterLiveObj: TransportLiveObj = TransportLiveObj()
        enterLiveObj.nickname = mEnterLivingInfo?.liveVideoPushVo?.nickname
        enterLiveObj.memberId = mEnterLivingInfo?.liveVideoPushVo?.memberId
        enterLiveObj.fullAndroidVehicleFileUrl = mEnterLivingInfo?.liveVideoPushVo?.fullAndroidVehicleFileUrl
        enterLiveObj.fullIosVehicleFileUrl = mEnterLivingInfo?.liveVideoPushVo?.fullIosVehicleFileUrl
        // The only field with a fallback: it becomes 0 when the value or its parent is null.
        enterLiveObj.isCloakingIntoSet = mEnterLivingInfo?.liveVideoPushVo?.isCloakingIntoSet ?: 0
        enterLiveObj.fullGuardIconUrl = mEnterLivingInfo?.liveVideoPushVo?.fullGuardIconUrl
        enterLiveObj.fullVipIconUrl = mEnterLivingInfo?.liveVideoPushVo?.fullVipIconUrl
        enterLiveObj.fullNobilityIconUrl = mEnterLivingInfo?.liveVideoPushVo?.fullNobilityIconUrl
        enterLiveObj.nobilityRoleRank = mEnterLivingInfo?.liveVideoPushVo?.nobilityRoleRank
        enterLiveObj.vipRoleRank = mEnterLivingInfo?.liveVideoPushVo?.vipRoleRank
        enterLiveObj.guardType = mEnterLivingInfo?.liveVideoPushVo?.guardType
        enterLiveObj.nobilityRoleName = mEnterLivingInfo?.liveVideoPushVo?.nobilityRoleName
        enterRoom(LiveEvent.EnterRoomEvent(enterLiveObj))
        showBlibliBarrage(LiveEvent.BlibliBarrageEvent(4, enterLiveObj))
        var chatMsgObj = TransportMsgRootObj()
        // A fresh random id for every enter message, so two entries by the same member never share
        // an id.
        chatMsgObj.id = UUID.randomUUID().toString()
        chatMsgObj.liveVideoBean = enterLiveObj
        chatMsgObj.xdType = ChatMessageTypeEnum.LIVE_VIDEO.value
        enterLiveObj.xdSubType = LiveMsgTypeEnum.ENTER_ROOM.value
        // The completion callback is empty, so a failed send is ignored. A null emchatRoomId is
        // passed through unchecked.
        mChatMsgProvider?.sendNormalGroupMsgWithCmdObj(mEnterLivingInfo?.emchatRoomId, chatMsgObj) { }
    }

    /**直播界面弹幕*/
    private fun initBlibliBarrage() {
        mLiveBlibliBarrageHelper = BlibliBarrageHelper(this,
                findViewById(R.id.mLiveDanmakuParentView),
                findViewById(R.id.mLiveDanmakuView)
        )
        // Cannot be null here because it was assigned on the line above.
        mLiveBlibliBarrageHelper!!.initBlibliBarrage()
    }

    /**
     * 好友关注显示界面
     */
    var mLiveFriendModeHelper: LiveFriendModeHelper? = null

    var areadyRemindGift: Boolean = false

    var mLiveBlibliBarrageHelper: BlibliBarrageHelper? = null

    /**
     * 1000 ms × 60 = 60,000 ms, one minute.
     */
    val WAIT_FOLLOW_TIME = 1000L * 60 // 用作关注未关注时候监听

    /**
     * 倒计时时间
     */
    val DELAY_JOIN_ROOM_TIME = 2000L
    /**
     * Bound to the main looper, so posted runnables run on the UI thread and may touch views.
     */
    var mHandler: Handler = Handler(Looper.getMainLooper())

    var mRequestQuitingRoom = false

    private fun initRoleMode() {
        mLiveFriendModeHelper = LiveFriendModeHelper(this, findViewById(R.id.mLiveClInformation))
        // The helper is built before any call on it, so the !! cannot fail here.
        mLiveFriendModeHelper!!.initRoomMode()

    }

    /**
     * 初始化GiftBarrage
     */
    private fun initGiftBarrage() {
        mGiftBarrageHelper = GiftBarrageHelper(this,
                findViewById(R.id.mLiveGiftCount),
                findViewById(R.id.mGiftLayout),
                findViewById(R.id.mLiveTvNickName),
                findViewById(R.id.mLiveTvDesc),
                findViewById(R.id.mLiveLlHeadBox2),
                findViewById(R.id.mLiveLlHeadBox1),
                findViewById(R.id.mLiveIvGift)
        )
        mGiftAnimationHelper = GiftAnimationHelper(this,
                findViewById(R.id.mSvgLayout),
                findViewById(R.id.mNumberLayout))
        mGiftAnimationHelper!!.initSvgaImageView()
    }


    var factory: VideoCaptureFactoryDemo? = null
    private var mMediaProjectionManager: MediaProjectionManager? = null // 屏幕捕获对象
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
    private val REQUEST_CODE = 1001
    private var mMediaProjection: MediaProjection? = null

    /**
     * 弹幕消息适配器
     */
    private var mChatBarrageAdapter: LiveBarrageAdapter? = null
    private var mUserEnterBarrageHelper: UserEnterBarrageHelper? = null
    var mWaitVerifyCount: Int = 0

    private var screenCaptureFactory: ZegoScreenCaptureFactory? = null

}
