/*
 * Runs one voice chat room screen. init parses the room JSON from the intent and starts and binds
 * FloatingVoiceService, whose binder lets ChatModule join the audio room. It also joins the IM
 * chat room and builds the owner avatar, the speaker grid, the barrage list, the rank strip and
 * the gift and enter banners. IM messages arrive through the CustomEMMessageListener callbacks:
 * those carrying a command object go on mHandler to handleDetail, which switches on the sub-type
 * to update seats, roles, bans, heart values and popularity, and all others are appended to
 * mChatMessageList. EventBus subscribers route dialog and adapter actions back into the same
 * methods. mCurrentRoomObj and mAnchorList are the shared room state, so refreshResult must run
 * before anything that dereferences mAnchorList or mSpeakerAdapter, and leaving always goes
 * through requestFloat or requestQuitRoom.
 */
package cardiac.live.com.chatroom.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cardiac.live.com.chatroom.ChatRoomUtil
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatRoomBarrageAdapter
import cardiac.live.com.chatroom.adapter.ChatRoomSpeakerAdapter
import cardiac.live.com.chatroom.bean.ItemChatRankHolder
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.bean.RoomItemBean
import cardiac.live.com.chatroom.bean.RoomSettingStatusInfo
import cardiac.live.com.chatroom.bean.VoiceVolumeChangedEvent
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.event.TransportRootContainerObjEvent
import cardiac.live.com.chatroom.mvp.model.ChatJoinRoomHelper
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.chatroom.mvp.model.ChatQNHelper
import cardiac.live.com.chatroom.mvp.model.ChatUpdateVolumeHelper
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.chatroom.mvp.model.IChatBarrageMsgProvider
import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.chatroom.view.ChatAnimationDialog
import cardiac.live.com.chatroom.view.ChatBarrageUserInfoDialog
import cardiac.live.com.chatroom.view.ChatGiftDialog
import cardiac.live.com.chatroom.view.ChatPlayMethodDialog
import cardiac.live.com.chatroom.view.ChatRoomMoreDialog
import cardiac.live.com.chatroom.view.ChatRoomRequestWindowDialog
import cardiac.live.com.chatroom.view.ChatRoomSettingDialog
import cardiac.live.com.chatroom.view.ChatSeatUserInfoDialog
import cardiac.live.com.chatroom.view.ChatWaitVerifyDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.aspectj.CheckLogin
import cardiac.live.com.livecardiacandroid.bean.CustomChatLogicInfoBean
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.bean.ImBasicInfo
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.bean.TransportHeartValue
import cardiac.live.com.livecardiacandroid.bean.TransportMicroObj
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj
import cardiac.live.com.livecardiacandroid.config.*
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.config.isLogin
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.reset
import cardiac.live.com.livecardiacandroid.config.setOnDebouncedClickListener
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.config.showToast
import cardiac.live.com.livecardiacandroid.config.toastShow
import cardiac.live.com.livecardiacandroid.constants.NetConstant
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.event.RefreshGiftEvent
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.GiftAnimationHelper
import cardiac.live.com.livecardiacandroid.module.GiftBarrageHelper
import cardiac.live.com.livecardiacandroid.module.UserEnterBarrageHelper
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatGetTransportInfoProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveGuardProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShortVideoEditProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.OnlineUsersView
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.EaseExtensionsInfo
import com.hyphenate.easeui.widget.CommentWidgetMenuDialog
import com.opensource.svgaplayer.SVGAImageView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.ui_componet.image.CustomCircleImageView
import com.zhangyf.gift.RewardLayout
import java.util.LinkedList
import java.util.UUID
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_real_chat.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

// The transport provider's getters, read as properties here.
private val IChatGetTransportInfoProvider.positionUrl get() = getPositionUrl()
private val IChatGetTransportInfoProvider.vipStatus get() = getVipStatus()
private val IChatGetTransportInfoProvider.accountLevel get() = getAccountLevel()

@Route(path = "/chat/realChat")
class ChatRoomActivity : BaseActivity<DefaultPresenter>(), CustomEMMessageListener {

    val TAG = "ChatRoomActivity"

    /**
     * 麦上人员
     */
    var mSpeakerAdapter: ChatRoomSpeakerAdapter? = null

    /**
     * 公屏弹幕
     */
    var mChatBarrageAdapter: ChatRoomBarrageAdapter? = null
    var mRootList: MutableList<RoomItemBean> = mutableListOf()
    // Backing list shared by the barrage adapter and by mChatBarrageMsgProvider, which receives it
    // in initProvider. New entries are added on the main looper through mHandler posts, followed
    // by notifyDataSetChanged.
    var mChatMessageList: MutableList<EMMessage> = mutableListOf()

    var mChatRoomSettingDialog: ChatRoomSettingDialog? = null

    // The user-enter banner, gift banner and SVGA gift animation helpers are all created in
    // initGiftBarrage. onResume, onPause and onDestroy dereference mGiftBarrageHelper with !!, so
    // init must have reached initGiftBarrage before those run.
    private var mUserEnterBarrageHelper: UserEnterBarrageHelper? = null
    var mGiftAnimationHelper: GiftAnimationHelper? = null
    var mGiftBarrageHelper: GiftBarrageHelper? = null

    // Room data parsed from the "roomObj" extra. Many methods dereference it with !!, handlers
    // mutate fields such as roomRole, isSealWord and isOpenHeartBeatValue in place, and
    // listenerImLogin replaces it with freshly fetched data.
    var mCurrentRoomObj: JoinRoomBean.DataBean? = null
    /**
     * 是否点击离开房间
     */
    var mRequsetingLeave = false
    // Kept so onDestroy can unbind exactly the connection passed to bindService.
    var mBindConnection: ServiceConnection? = null
    var areadyRemindGift = false
    // Filled by ARouter.inject(this) in init. Every use goes through ?., so a provider that fails
    // to resolve silently skips its call.
    @Autowired
    @JvmField
    var mChatMsgProvider: IChatMsgProvider? = null
    @Autowired
    @JvmField
    var mGetTransportProvider: IChatGetTransportInfoProvider? = null
    @Autowired
    @JvmField
    var mImlShortVideoEditProvider: IShortVideoEditProvider? = null
    @Autowired
    @JvmField
    var mChatBarrageMsgProvider: IChatBarrageMsgProvider? = null
    @Autowired
    @JvmField
    var mUserServiceProvider: IUserServiceProvider? = null
    @Autowired
    @JvmField
    var mILiveGuardProvider: ILiveGuardProvider? = null

    private var giftDialog: ChatGiftDialog? = null

    var mChatModule: ChatModule? = null
    var mChatQnHelper: ChatQNHelper? = null

    // Set only in onServiceConnected and shared with mChatModule. requestFloat dereferences it
    // with !!, so the float path needs the service to be connected first.
    var mFloatVoiceBinder: FloatingVoiceService.FloatVoiceBinder? = null

    // Seat list from the last refreshResult. Index 0 is the main seat shown on mAnchorAvatar
    // (serial number 0). The entries after it are the same objects handed to mSpeakerAdapter, so
    // edits to roomRole or isSealWord here are visible through both.
    var mAnchorList: List<JoinRoomBean.DataBean.LvsvListBean>? = null

    // Main-looper handler created in init. All IM callbacks post their UI work through it.
    var mHandler: Handler? = null
    // Message code that mVolumeHandler reacts to.
    val VOLUME_TYPE = 1001
    var mChatUpdateVolumeHelper: ChatUpdateVolumeHelper? = null
    var mLastVolume: Double = 0.toDouble()
    // Main-looper handler that, on a VOLUME_TYPE message, resets the owner avatar's
    // AnimationDrawable. The cast sits inside the try, so a background of another type only prints
    // a stack trace.
    @SuppressLint("HandlerLeak")
    private var mVolumeHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            if (msg?.what == VOLUME_TYPE) {
                try {
                    reset(mAnchorAvatarContainer.background as AnimationDrawable)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
    // Layout inflated by BaseActivity for this screen.
    override fun getResourceId(): Int {
        return R.layout.activity_real_chat
    }

    // The order matters. inject runs first so the providers exist for customInit and initProvider.
    // mHandler and mChatModule must exist before bindVoiceService, because onServiceConnected uses
    // mChatModule!!. initRoomAttributes runs refreshResult, which sets mAnchorList and the
    // adapters that later handlers need.
    override fun init() {
        ARouter.getInstance().inject(this)
        fullScreen()
        // A missing or unparsable extra gives a null bean, and mCurrentRoomObj is then null.
        val bean = GsonUtil.toJsonObject(intent.getStringExtra("roomObj"), JoinRoomBean::class.java)
        mCurrentRoomObj = bean?.data

        mGetTransportProvider?.customInit()
        mHandler = Handler(Looper.getMainLooper())
        BusUtil.registe(this)
        mChatModule = ChatModule(this)
        mChatModule?.init()
        // Reads mCurrentRoomObj.lvsvList, so it has to follow the assignment of mCurrentRoomObj.
        initVolumeHelper()

        // Hands the provider the shared message list, the IM room id and the barrage ListView, so
        // provider-built hint, enter and gift messages land in the same list.
        initProvider()
        //绑定服务
        bindVoiceService(bean)
        initListener()

        initRoomAttributes(bean)
        initHeader()
        initGiftBarrage()
        // Broadcast so that gift-related subscribers reload their data for this room.
        BusUtil.postEvent(RefreshGiftEvent())
        // Loads the top-three rank strip and, for non-owners, the follow button state.
        getRankInfo()
        //请求麦克风权限
        requestPermisson()

    }

    // Asks for RECORD_AUDIO through RxPermissions. If it is refused, a toast goes to the
    // foreground activity when there is one and the user leaves the room through requestQuitRoom.
    private fun requestPermisson() {
        RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe { granted ->
            if (!granted) {
                val tips = "请打开麦克风权限"
                //不提示含错误码且带链接的文案
                if (tips.isNotEmpty() && (!tips.contains("509") || !tips.contains("https", true) && !tips.contains("http", true))) {
                    val foregroundActivity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity, "请打开麦克风权限")
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----${null}")
                }
                // Runs only on denial. mRequsetingLeave keeps this from overlapping with another
                // quit request.
                requestQuitRoom()
            }
        }
    }

    // Creates the volume helper and gives it a lookup from seat serial number to
    // speaking-animation drawable. Serial 0 maps to the owner avatar container's background, and
    // every other serial is asked from mSpeakerAdapter, which yields null until initAdapter has
    // built the adapter.
    private fun initVolumeHelper() {
        mChatUpdateVolumeHelper = ChatUpdateVolumeHelper()
        mChatUpdateVolumeHelper?.setUpdateListener(object : ChatUpdateVolumeHelper.UpdateVolumeListener {
            override fun getVolumeDrawableByPosition(serialNum: Int?): AnimationDrawable? {
                return if (serialNum == 0) {
                    mAnchorAvatarContainer.background as AnimationDrawable
                } else {
                    mSpeakerAdapter?.getSeatDrawable(serialNum)
                }
            }

        })

        // Registers the seats that are already occupied when the screen opens. Blank member ids
        // mean empty seats and are skipped. For example, with members on serial 0 and 3 only,
        // someBodyUp is called twice.
        mCurrentRoomObj?.lvsvList?.forEach {
            if (!it?.memberId.isNullOrBlank()) {
                mChatUpdateVolumeHelper?.someBodyUp(it?.serialNumber, it?.memberId)
            }
        }

    }

    fun onHintClick(content: String) {
    }

    // Connects the barrage provider to the shared list, the IM room id and the ListView it appends
    // to.
    private fun initProvider() {
        mChatBarrageMsgProvider?.setNecessaryView(mChatMessageList, mCurrentRoomObj?.emchatRoomId,
                findViewById<ListView>(R.id.mRoomBarrageList))
    }

    private fun sendEnterMsg(bean: TransportRootContainerObj) {
        enterRoom(bean.getRootObj().liveVoice)
    }

    // Fetches the rank list, maps each entry to SimpleUserBean(memberId, fullHeadPortraitUrl) and
    // draws it with addRankUsers. Error texts go through the same filter used across this screen:
    // empty is dropped, and "509" together with a link is dropped.
    private fun getRankInfo() {
        ChatModule.getChatRankList(mCurrentRoomObj!!.id, { rankList ->
            addRankUsers(rankList?.map {
                SimpleUserBean(it.memberId, it.fullHeadPortraitUrl)
            })
        }, { msg ->
            val context = mContext!!
            // A null or empty error message shows no toast.
            if (msg.isNullOrEmpty()) return@getChatRankList
            // 带链接的509错误不提示
            if (msg.contains("509") && (msg?.contains("https", true) == true
                            || msg?.contains("http", true) == true)) return@getChatRankList
            // mContext is normally this activity. Otherwise the toast falls back to the foreground
            // activity and the mismatch is logged.
            if (context is Activity) {
                ToastUtils.showToast(context, msg)
            } else {
                val activity = ApplicationDelegate.getDelegateInstance()?.foregroundActivity
                if (activity != null) {
                    ToastUtils.showToast(activity, msg)
                }
                Timber.tag("TAG")
                Timber.e("context不是baseacitivyt的子类 ----$context")
            }
        })
        // 先获取是否关注过 再判断是否显示关注
        // 若返回为空时 默认页面即为显示关注
        if (mCurrentRoomObj?.createMemberId != getSharePrefrences().getString("id", "")) {
            mUserServiceProvider?.getMemberInfo(mCurrentRoomObj?.createMemberId, {
                Timber.tag(TAG)
                Timber.d("关注: ${it?.isFocus}")
                if (it != null && it.isFocus == 1) {
                    findViewById<TextView>(R.id.mBtnChatRoomAttention).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.mBtnChatRoomAttention).visibility = View.VISIBLE
                }
            }, { })
        }

    }

    // Rebuilds the rank strip from scratch. Third, then second, then first are each inserted at
    // index 0, so the strip reads first, second, third from left to right. With two entries,
    // second goes in first and first is then put in front of it, giving [first, second]. Entries
    // past the third are ignored.
    private fun addRankUsers(rankList: List<SimpleUserBean>?) {
        findViewById<LinearLayout>(R.id.mChatRankContainer).removeAllViews()
        // Null or empty input leaves the strip cleared.
        if (rankList.isNullOrEmpty()) return

        if (rankList.size >= 3) {
            val view = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_chat_rank_small, null)
            val holder = ItemChatRankHolder(view)
            holder.containerView.findViewById<ImageView>(R.id.mChatRankLabelImage).setImageResource(R.drawable.chat_icon_rank_third)

            ImageUtil.loadImage(rankList[2].avatar, holder.containerView.findViewById<CustomCircleImageView>(R.id.mChatRankImage))
            findViewById<LinearLayout>(R.id.mChatRankContainer).addView(holder.containerView, 0)
        }
        if (rankList.size >= 2) {
            val view1 = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_chat_rank_small, null)
            val holder1 = ItemChatRankHolder(view1)
            holder1.containerView.findViewById<ImageView>(R.id.mChatRankLabelImage).setImageResource(R.drawable.chat_icon_rank_second)

            ImageUtil.loadImage(rankList[1].avatar, holder1.containerView.findViewById<CustomCircleImageView>(R.id.mChatRankImage))
            findViewById<LinearLayout>(R.id.mChatRankContainer).addView(holder1.containerView, 0)
        }
        val view2 = View.inflate(ApplicationDelegate.INSTANCE, R.layout.item_chat_rank_small, null)
        val holder2 = ItemChatRankHolder(view2)
        holder2.containerView.findViewById<ImageView>(R.id.mChatRankLabelImage).setImageResource(R.drawable.chat_icon_rank_first)

        ImageUtil.loadImage(rankList[0].avatar, holder2.containerView.findViewById<CustomCircleImageView>(R.id.mChatRankImage))
        findViewById<LinearLayout>(R.id.mChatRankContainer).addView(holder2.containerView, 0)
    }

    // Binds the gift banner, the SVGA gift surface and the user-enter banner to their layout
    // views. mContext must be set by now, and init must run on each banner helper before onResume
    // forwards to it.
    private fun initGiftBarrage() {
        val context = mContext!!
        mGiftBarrageHelper = GiftBarrageHelper(context, findViewById<RewardLayout>(R.id.mChatRoomGiftBarrage))

        // 初始化 载入礼物画布
        mGiftAnimationHelper = GiftAnimationHelper(mContext!!, findViewById<SVGAImageView>(R.id.mChatGiftSurface))
        mGiftBarrageHelper!!.init()

        mUserEnterBarrageHelper = UserEnterBarrageHelper(mContext!!, findViewById<RewardLayout>(R.id.mUserEnterChatBarrage))
        mUserEnterBarrageHelper!!.init()
    }

    // Starts FloatingVoiceService with the serialized room and also binds to it. Because the
    // service is started as well as bound, Android keeps it alive after onDestroy unbinds, which
    // the floating window in requestFloat relies on.
    private fun bindVoiceService(obj: JoinRoomBean) {
        val intent = Intent(this@ChatRoomActivity, FloatingVoiceService::class.java)
        intent.putExtra("roomObj", GsonUtil.toJsonStr(obj))
        startService(intent)
        mBindConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                Timber.tag("TAG")
                Timber.d("floastingservice onServiceConnected")
                // The binder is shared with ChatModule before joinQiNiuRoom is called. The
                // ServiceConnectedEvent then makes serviceConnected apply the current ban state,
                // once the audio room has been joined.
                mFloatVoiceBinder = service as FloatingVoiceService.FloatVoiceBinder
                mChatModule!!.mFloatVoiceBinder = mFloatVoiceBinder
                mChatModule!!.joinQiNiuRoom(mCurrentRoomObj?.qiniuRoomId)
                BusUtil.postEvent(ChatRoomEvent.ServiceConnectedEvent())
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                Timber.tag("TAG")
                Timber.d("floastingservice onServiceDisconnected")
            }
        }
        // BIND_AUTO_CREATE creates the service if startService has not done so yet.
        bindService(intent, mBindConnection, Context.BIND_AUTO_CREATE)
    }

    // Sends a fixed safety notice into the barrage through the provider. It runs on every
    // refreshResult.
    private fun initHintMessage() {
        mChatBarrageMsgProvider?.sendHintMsg("星河派对安全提示：对直播内容24小时在线巡查。 任何传播违法、违规、低俗、暴力等不良信息的行为将被封停账号。<br/>星河派对友情提示：官方无充值返利活动，请勿轻信他人，谨防因冒充主播管理受骗。留意最新诈骗方式")
    }

    private fun buildMessage(message: String): EMMessage {
        return EMMessage.createTxtSendMessage(message, mCurrentRoomObj?.emchatRoomId)
    }

    // Makes the header transparent with white text. The back icon routes through requestFloat, the
    // same as the system back key.
    private fun initHeader() {
        mHeadView!!.setBackgroundColor(Color.TRANSPARENT)
        mHeadView!!.setCenterTitle(mCurrentRoomObj?.roomName)
        mHeadView!!.setAllTextColor(Color.WHITE)
        mHeadView!!.setLeftImage(R.drawable.icon_back_white) {
            requestFloat()
        }
        mHeadView!!.mCenterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        mHeadView!!.setRightImage(R.drawable.chat_icon_more, ChatRoomActivityInitHeader2(this))

        // The room creator gets the music button and never the follow button. Others get no music
        // button, and the follow button is left to getRankInfo.
        if (mCurrentRoomObj?.createMemberId == getSharePrefrences().getString("id", "")) {
            findViewById<ImageView>(R.id.mBtnMusic).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mBtnChatRoomAttention).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.mBtnMusic).visibility = View.GONE
        }
    }

    fun getLayoutId(): Int {
        return R.layout.layout_chat_real_room_bottom
    }
 
   

    // Single click dispatcher for every view registered in initListener. banChatRoomSpeak swaps
    // mMuteSpeak between this dispatcher and a ban toast.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mAnchorAvatar -> {
                lookInfo()
            }
            R.id.mMuteSpeak -> {
                changeMuteStatus()

            }
            R.id.mUpMicroPhone -> {
                changeMicroPhone()

            }
            R.id.mChatGift -> {
                // The gift button preselects the room creator as receiver, with an empty seat id.
                sendGift("", mCurrentRoomObj?.createMemberId)

            }
            R.id.mChatFunction -> {
                showFunctionDialog()

            }
            R.id.mChatInput -> {
                showInputDialog()

            }
            R.id.mChatShowPlayMethod -> {
                // The creator opens the play-method dialog as user type 3, and everyone else as 1.
                val userType = if (mCurrentRoomObj!!.createMemberId == getSharePrefrences().getString("id", "")) {
                    3
                } else {
                    1
                }
                val dialog =
                    ChatPlayMethodDialog(this)
                dialog.userType = userType
                dialog.mRoomId = mCurrentRoomObj!!.id
                dialog.show()

            }
            R.id.mWaitVerifyCount -> {
                val dialog = ChatWaitVerifyDialog(this)
                dialog.mRoomId = mCurrentRoomObj?.id
                dialog.show()

            }
            R.id.mChatEmoji -> {
                sendEmoji()

            }
            R.id.mBtnChatRoomCancle -> {
                requestFloat()
            }
            R.id.mBtnChatRoomMenu -> {
                val chatRoomMoreDialog =
                    ChatRoomMoreDialog(
                        mContext!!,
                        mCurrentRoomObj!!,
                        mCurrentRoomObj!!.roomRole
                    )
                chatRoomMoreDialog.moreDialoListener = object : ChatRoomMoreDialog.MoreDialoListener {

                    override fun reportRoom() {

                    }

                    // A logged-in user leaves through the server request. A guest only leaves the
                    // audio and IM rooms locally and finishes.
                    override fun leaveRoom() {
                        if (isLogin()){
                            requestQuitRoom()

                        }else{
                            mChatModule!!.quitQiniuRoom()
                            mChatModule!!.quitImRoom(mCurrentRoomObj?.emchatRoomId)
                            finish()
                        }
                       

                    }

                    override fun miniRoom() {
                        requestFloat()

                    }

                }
                chatRoomMoreDialog.show()

            }
            // Does nothing when the creator id is null.
            R.id.mBtnChatRoomAttention -> {
                mCurrentRoomObj?.createMemberId?.let {
                    mChatModule?.follow(it, {
                        (null as Context?).toastShow("关注成功")
                        // The follow button is hidden only on success; on failure the error is shown
                        // and the button stays.
                        findViewById<TextView>(R.id.mBtnChatRoomAttention).visibility = View.GONE

                    }, ChatRoomActivityOnClick22::invoke)
                }

            }
            // Does nothing until the service binder arrives. While music plays, the button stops
            // it. Otherwise it opens the music picker with the binder passed along.
            R.id.mBtnMusic -> {
                mFloatVoiceBinder?.let {
                    if (it.isPlaying()) {
                        it.stopPlayMusic()
                    } else {
                        mImlShortVideoEditProvider?.showMusicDialog(
                            mContext!!,
                            supportFragmentManager,
                            ChatRoomActivityOnClick31(it)::invoke
                        )
                    }
                }
            }
        }
    }

    // Routes each bottom bar and header control to onClick, registers this activity for IM
    // callbacks (undone in onDestroy), and wires the online-user strip.
    private fun initListener() {
        findViewById<CustomCircleImageView>(R.id.mAnchorAvatar).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.mMuteSpeak).setOnClickListener(this)
        findViewById<TextView>(R.id.mUpMicroPhone).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.mChatGift).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.mChatFunction).setOnClickListener(this)
        findViewById<TextView>(R.id.mChatInput).setOnClickListener(this)
        findViewById<TextView>(R.id.mChatShowPlayMethod).setOnClickListener(this)
        findViewById<TextView>(R.id.mWaitVerifyCount).setOnClickListener(this)
        findViewById<FrameLayout>(R.id.mChatEmoji).setOnClickListener(this)
        findViewById<TextView>(R.id.mBtnChatRoomAttention).setOnClickListener(this)
        findViewById<ImageView>(R.id.mBtnChatRoomCancle).setOnClickListener(this)
        findViewById<ImageView>(R.id.mBtnChatRoomMenu).setOnClickListener(this)
        findViewById<ImageView>(R.id.mBtnMusic).setOnClickListener(this)

        addCustomEMListener(this)
        // Tapping an online avatar opens the seat info dialog as a non-anchor user. Blank ids are
        // ignored.
        findViewById<OnlineUsersView>(R.id.mLayoutOnlineUser).setOnItemClickCall {
            //点击在线用户
            if (!it.isNullOrBlank()) {
                showUserInfo(
                    false,
                    it
                    )
            }
        }
        // The online-count tap needs room data and opens the guard provider's online-user dialog
        // for this room.
        findViewById<OnlineUsersView>(R.id.mLayoutOnlineUser).setOnlineCountClick {
            // 获取当前房间在线用户
            mCurrentRoomObj ?: return@setOnlineCountClick
            mILiveGuardProvider?.showChatRoomOnlineUserDialog(
                mContext!!,
                mCurrentRoomObj!!.id
            ) { }
        }
    }

    @CheckLogin
    private fun sendEmoji() {
        // Opens the emoji picker only when ChatRoomUtil finds the emoji pack, and toasts
        // otherwise.
        if (ChatRoomUtil.detectiveChatEmoji()) {
            val mChatAnimationDialog =
                ChatAnimationDialog()
            mChatAnimationDialog.setUserName(mCurrentRoomObj?.emchatRoomId)
            mChatAnimationDialog.show(supportFragmentManager, "")
        } else {
            mContext!!.toastShow("未检测到表情包")
        }

    }

    @CheckLogin
    private fun changeMuteStatus() {
        // Toggles local mute first and then reads muteAudio, so the icon shows the state after the
        // toggle.
        mChatModule!!.muteLocalAudio()
        val icon = if (mChatModule!!.muteAudio) R.drawable.ic_voice_mute else R.drawable.chat_icon_voice
        findViewById<ImageView>(R.id.mChatSpeakImage).setImageResource(icon)

    }

    // Turns off the slide gesture for this screen.
    fun isSlideToRecoverEnable(): Boolean =
        false

    // A tap on the owner avatar shows the member on seat 0. An empty seat does nothing.
    // mAnchorList must already be set by refreshResult.
    private fun lookInfo() {
        val bean = mAnchorList!!.first()
        if (TextUtils.isEmpty(bean.memberId)) return
        showUserInfo(true, bean.memberId)
    }

    // The operator type follows the viewer's roomRole: 3 and 2 pass through unchanged, and any
    // other value, or no room data, gives 1. mSeatItemInfo is always the first seat, whichever
    // user was tapped.
    private fun showUserInfo(isAnchor: Boolean, userId: String) {
        val dialog = ChatSeatUserInfoDialog(this)
        val operatorType = if (mCurrentRoomObj != null && mCurrentRoomObj?.roomRole == 3) {
            3
        } else if (mCurrentRoomObj != null && mCurrentRoomObj?.roomRole == 2) {
            2
        } else {
            1
        }
        dialog.mUserIsAnchor = isAnchor
        dialog.userId = userId
        dialog.mOperatorType = operatorType
        dialog.mRoomId = mCurrentRoomObj!!.id
        if (mCurrentRoomObj?.lvsvList != null && mCurrentRoomObj?.lvsvList!!.isNotEmpty())
            dialog.mSeatItemInfo = mCurrentRoomObj?.lvsvList?.first()
        dialog.show()
    }

    /**
     * 显示输入框
     */
    @CheckLogin
    private fun showInputDialog(content: String? = "") {
        // Each text entered in the dialog is sent through sendMessage. The prefilled content is
        // set after show.
        val dialog = CommentWidgetMenuDialog(mContext)
        dialog.setChangeListener(object : CommentWidgetMenuDialog.ChangeListener {
            override fun receive(content: String) {
                sendMessage(content)
            }
        })
        dialog.show()
        dialog.setChatContent(content)
    }

    // Attaches the sender's position URL, VIP status, award flag and account level from the
    // transport provider, and sends the text as message type 1 to the room's IM id. hasAward falls
    // back to false when the provider is missing.
    fun sendMessage(content: String) {
        val messageImpValue = CustomChatLogicInfoBean(
            mGetTransportProvider?.positionUrl,
            mGetTransportProvider?.vipStatus,
            mGetTransportProvider?.hasAward() ?: false,
            mGetTransportProvider?.accountLevel
        )
        ChatRoomUtil.sendRoomMsg(
            1,
            content,
            mCurrentRoomObj!!.emchatRoomId,
            messageImpValue,
            ChatRoomActivitySendMessage1(this)::invoke)
    }

    // 切换房间的单人/多人模式
    private fun changeChatRoomType(type: Int) {
        mSpeakerAdapter!!.enabledMultipleChat(type)
        if (type == ChatRoomActivity.TYPE_MULTIPLE) {
            findViewById<RecyclerView>(R.id.mRoomSpeakerGrid).visibility = View.VISIBLE
            if (mCurrentRoomObj!!.roomRole != 3) {
                findViewById<FrameLayout>(R.id.mMuteSpeak).visibility = View.VISIBLE
                findViewById<TextView>(R.id.mUpMicroPhone).visibility = View.VISIBLE
            }
        } else if (type == ChatRoomActivity.TYPE_SINGLE) {
            findViewById<RecyclerView>(R.id.mRoomSpeakerGrid).visibility = View.INVISIBLE
            if (mCurrentRoomObj!!.roomRole != 3) {
                findViewById<FrameLayout>(R.id.mMuteSpeak).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.mUpMicroPhone).visibility = View.INVISIBLE
            }
        }
    }

    // The settings dialog is built once and reused, and its status snapshot is taken only at that
    // first build. Missing fields default to room type 1, unlocked 0, microStatus 2 and
    // showHeartValue 0.
    private fun showFunctionDialog() {
        if (mChatRoomSettingDialog == null) {
            mChatRoomSettingDialog = ChatRoomSettingDialog(this)
            mChatRoomSettingDialog!!.mRoomTypeCall = {
                changeChatRoomType(it)
            }
            val info = RoomSettingStatusInfo()
            info.currentRoomType = mCurrentRoomObj?.currentModel ?: 1
            info.locked = mCurrentRoomObj?.hasNeedPassword ?: 0
            info.currentSkin = mCurrentRoomObj?.voiceSkinId
            info.curentLabel = mCurrentRoomObj?.voiceClassifyId
            info.microStatus = mCurrentRoomObj?.isFreeSeat ?: 2
            info.showHeartValue = mCurrentRoomObj?.isOpenHeartBeatValue ?: 0
            mChatRoomSettingDialog!!.mStatusInfo = info
            mChatRoomSettingDialog!!.mRoomSettingId = mCurrentRoomObj!!.id
        }
        mChatRoomSettingDialog!!.show()
    }

    @CheckLogin
    private fun changeMicroPhone() {
        if (findViewById<TextView>(R.id.mUpMicroPhone).text.toString() == getString(R.string.micro_up)) {
            if (!assertCouldMicroUp()) {
                return
            }
            CommonHintDialog(this).apply {
                show()
                setHintContent("确定上麦?")
                confirmCall = {
                    upMicro()
                }
            }
        } else if (findViewById<TextView>(R.id.mUpMicroPhone).text.toString() == getString(R.string.micro_down)) {
            CommonHintDialog(this).apply {
                show()
                setHintContent("确定下麦?")
                confirmCall = {
                    downMicro()
                }
            }
        }
    }

    // Asks the server to free the seat that lookupSeatId finds for the current user, which is null
    // when not seated. Errors go through the usual 509/link filter before being toasted.
    fun downMicro() {
        ChatModule.requestDownMicroPhone(
            mCurrentRoomObj?.id,
            lookupSeatId(),
            ChatRoomActivityDownMicro1::invoke
        ) {
            val context = mContext!!
            if (!it.isNullOrEmpty()) {
                // 带链接的 509 错误不提示
                if (it.contains("509") && (it.contains(
                        "https",
                        true
                    ) || it.contains("http", true))
                ) {
                    return@requestDownMicroPhone
                } else if (context is Activity) {
                    ToastUtils.showToast(
                        context,
                        it
                    )
                } else {
                    ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()?.let { activity ->
                        ToastUtils.showToast(
                            activity, it
                        )
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----" + context)
                }
            }
        }
    }

    // Mode codes passed to changeChatRoomType. They are compared against the room's currentModel,
    // so sendGift's check currentModel != 2 means "not single mode".
    companion object {

        const val TYPE_MULTIPLE = 1 // 多人房讨论

        const val TYPE_SINGLE = 2 // 单人房
    }

    /**
     * 打开礼物弹框并选中接收者
     */
    @CheckLogin
    private fun sendGift(seatId: String? = "", memberId: String? = "") {
        if (giftDialog == null) {
            giftDialog = ChatGiftDialog()
            val params = SendGiftParams().setRoomId(mCurrentRoomObj!!.id)
            giftDialog?.mParams = params
        }
        giftDialog?.mParams?.setReceiverMemberId(memberId)
        giftDialog?.mParams?.setSeatId(seatId)
        giftDialog?.reset()
        if (mCurrentRoomObj?.currentModel != 2) {
            val list = findUserList()
            giftDialog?.mUserList = list
            giftDialog?.mUserList?.let { userList ->
                for (bean in userList) {
                    if (bean.memberId == memberId) {
                        bean.isChecked = true
                    }
                }
            }
        }
        // Shown through mContext cast to BaseActivity, which is this activity here.
        val activity = mContext as BaseActivity<*>
        giftDialog?.show(activity.supportFragmentManager, "")
    }

    /**
     * 查询用户列表
     */
    private fun findUserList(): List<SimpleUserBean> {
        val dataList = mutableSetOf<SimpleUserBean>()
        mCurrentRoomObj?.let {
            it.lvsvList?.let { swbD ->
                for (data in swbD) {
                    if (!data.memberId.isNullOrEmpty()) {
                        dataList.add(
                            SimpleUserBean(
                                data.memberId,
                                data.headPortraitUrl
                            )
                        )
                    }
                }
            }
        }
        mSpeakerAdapter?.let {
            it.lsvList?.let { lsvList ->
                for (data in lsvList) {
                    if (data.memberId.isNullOrEmpty()) {
                        continue
                    }
                    dataList.add(SimpleUserBean(data.memberId, data.headPortraitUrl))
                }
            }
        }
        return ArrayList(dataList)
    }

    // The count label is always updated. The container shows only for roomRole 3 with a non-zero
    // count: role 3 with 0 hides it, and role 2 with 5 hides it too.
    private fun setupWaitCount(count: Int) {
        findViewById<TextView>(R.id.mWaitVerifyCount).text = count.toString() + ""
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

    // Requests a seat from the server and relays the member entries from the response as
    // TransportRootContainerObjEvent, which sendMsgRoomProvider sends out as IM messages. A
    // non-empty success message is toasted through the same 509/link filter.
    internal fun upMicro() {
        // 房主上麦时带上第一个麦位的 id
        val lvsbId = if (mCurrentRoomObj!!.createMemberId == getSharePrefrences().getString("id", "")) {
            mAnchorList!![0].id
        } else ""
        ChatModule.requestUpMicroPhone(mCurrentRoomObj?.id, seatId = lvsbId,
                success = {
                    val message = it?.message
                    if (message != null) {
                        val context = mContext!!
                        if (message.isNotEmpty()) {
                            // 含 509 且带链接的消息不提示
                            if (message.contains("509") && (message.contains("http", ignoreCase = true) || message.contains("https", ignoreCase = true))) {
                            } else {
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
                        BusUtil.postEvent(TransportRootContainerObjEvent(messageMemberBean1))
                    }

                    val messageMemberBean2 = it?.data?.messageMemberBean2
                    if (messageMemberBean2 != null) {
                        BusUtil.postEvent(TransportRootContainerObjEvent(messageMemberBean2))
                    }

                },
                error = {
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

    // Returns false when the current user already holds any seat in mAnchorList.
    private fun assertCouldMicroUp(): Boolean {
        var couldMicroUp = true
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
        mAnchorList!!.forEach {
            if (it.memberId == getSharePrefrences().getString("id", "")) {
                result = it.id
            }
        }
        return result
    }

    // Rebuilds the screen from join data. With no first seat it returns before anything, which
    // leaves mAnchorList and both adapters unset. Otherwise it fills the header labels, the wait
    // count, the seat state, the owner-only function button, heart value visibility and the
    // background, restores the user's own mic, posts the hint, and builds the adapters before
    // pushing heart values into them.
    fun refreshResult(item: JoinRoomBean?) {
        val result = item?.data?.lvsvList?.firstOrNull()
        if (result == null) {
            return
        }
        ImageUtil.loadImage(result.headPortraitUrl, findViewById<CustomCircleImageView>(R.id.mAnchorAvatar), R.drawable.chat_icon_locked)
        // An empty nickname falls back to the seat name.
        var nickNameFinal: String? = result.nickname
        if (TextUtils.isEmpty(nickNameFinal)) {
            nickNameFinal = result.seatName
        }
        findViewById<TextView>(R.id.mAnchorName)!!.excludeNull(nickNameFinal)
        findViewById<TextView>(R.id.mChatRoomId).text = "${item?.data?.searchRoomId}"
        findViewById<TextView>(R.id.mChatPopular).text = "人气: ${item?.data?.popularity}"
        // This assignment replaces the text that excludeNull set on the same view just above.
        findViewById<TextView>(R.id.mAnchorName).text = item?.data?.nickname
        findViewById<TextView>(R.id.mChatRoomLabel).text = item?.data?.voiceLabelName

        val waitCount = item?.data?.auditNum ?: 0
        setupWaitCount(waitCount)
        mAnchorList = item?.data?.lvsvList
        findViewById<ImageView>(R.id.mChatRank).setOnClickListener {
            lookRankDetail()
        }
        if (assertIamAnchor()) {
            findViewById<FrameLayout>(R.id.mChatFunction).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.mChatFunction).visibility = View.GONE
        }

        // 2 means heart values are shown. enabledDisplayHeartValue writes 2 for shown and 1 for
        // hidden.
        if (mCurrentRoomObj!!.isOpenHeartBeatValue == 2) {
            findViewById<TextView>(R.id.mHeartValue).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.mHeartValue).visibility = View.GONE
        }

        setupBackground(item?.data?.backgroundImageUrl)

        // Must follow the assignment of mAnchorList, which it scans.
        checkOwnIfMicroUp()
        initHintMessage()
        initAdapter(item)
        // Heart values are read from mCurrentRoomObj, not from item. At init both hold the same
        // data.
        val lvsbList = mCurrentRoomObj?.lvsvList?.map { TransportHeartValue(it.heartBeatValue, it.serialNumber) }

        setupHeartValueChange(lvsbList)
    }

    @CheckLogin
    private fun lookRankDetail() {
        // Rank page URL carrying the stored token, the room id and hasandroid=1, opened in the
        // shared web route.
        val url = "${NetConstant.webPrefix}charSeniority?token=" + getSharePrefrences().getString("token", "") + "&id=" + mCurrentRoomObj!!.id + "&hasandroid=1"
        RouteUtils.routeNavigationResult("/common/web").withString("web_url", url).navigation()
    }

    // If the current user already holds a seat, the label flips to micro_down and audio publishing
    // for that serial starts 1000 ms later. Otherwise a mic-down is posted with the same delay.
    private fun checkOwnIfMicroUp() {
        var result = false
        var index = 0
        mAnchorList?.forEach {
            if (it.memberId == getSharePrefrences().getString("id", "")) {
                result = true
                index = it.serialNumber
            }
        }
        if (result) {

            updateMicroByStatus(3)
            //自动上麦
            mHandler!!.postDelayed({ mChatModule!!.upMicroPhone(index) }, 1000)

        } else {
            mHandler!!.postDelayed({ mChatModule!!.downMicroPhone() }, 1000)
        }

    }

    // Null or empty URLs keep the current background. On download success the bitmap becomes the
    // room background, and on failure the request error is shown.
    private fun setupBackground(url: String?) {

        if (!TextUtils.isEmpty(url)) {
            ImageUtil.downLoadImage(url, {
                val drawable = BitmapDrawable(it)
                findViewById<FrameLayout>(R.id.mChatBackground).setBackgroundDrawable(drawable)
            }, {
                it.showRequestErrorMsg<Activity>(this)
            })
        }
    }

    // Only runs when there is at least one seat, so both adapters stay null otherwise. For
    // example, with 9 seats the grid gets 8 items in 4 columns, which makes two rows. A missing
    // currentModel defaults to 1 (TYPE_MULTIPLE).
    private fun initAdapter(item: JoinRoomBean?) {
        if (item?.data?.lvsvList?.isNotEmpty() == true) {
            // the first entry is the room owner and is left out of the speaker grid
            val list = item?.data?.lvsvList!!.subList(1, item?.data?.lvsvList?.size!!)
            mSpeakerAdapter = ChatRoomSpeakerAdapter(R.layout.chat_speaker_item, list,mChatMsgProvider)
            mChatBarrageAdapter = ChatRoomBarrageAdapter(this, R.layout.chat_barrage_item, mChatMessageList)

            mSpeakerAdapter!!.mCurrentRoom = mCurrentRoomObj
            findViewById<RecyclerView>(R.id.mRoomSpeakerGrid).layoutManager = GridLayoutManager(mContext, 4)
            findViewById<RecyclerView>(R.id.mRoomSpeakerGrid).adapter = mSpeakerAdapter
            findViewById<ListView>(R.id.mRoomBarrageList).adapter = mChatBarrageAdapter
            findViewById<ListView>(R.id.mRoomBarrageList).dividerHeight = 0
            changeChatRoomType(item?.data?.currentModel ?: 1)
        }
    }

    // True when the stored login id equals the room creator id.
    private fun assertIamAnchor(): Boolean {
        val iamAnchorId: String? = mCurrentRoomObj!!.createMemberId
        val myId: String? = sharePrefrences.getString("id", "")
        return iamAnchorId == myId
    }

    // Resumes and pauses the banner helpers together with the activity.
    override fun onResume() {
        super.onResume()

        mGiftBarrageHelper!!.onResume()
        mUserEnterBarrageHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mGiftBarrageHelper!!.onPause()
        mUserEnterBarrageHelper?.onPause()

    }

    // Unregisters from the bus, unbinds the service, tears down the banners, and posts
    // RefreshData(true) for other screens. The IM listener is removed and ChatModule destroyed
    // after super.onDestroy.
    override fun onDestroy() {
        mChatUpdateVolumeHelper?.onDestroy()

        BusUtil.unRegiste(this)
        unbindService(mBindConnection)
        mGiftBarrageHelper!!.onDestroy()
        mUserEnterBarrageHelper?.onDestroy()
        BusUtil.postEvent(ChatRoomEvent.RefreshData(true))
        super.onDestroy()
        removeCustomEMListener(this)
        mChatModule!!.destroy()
    }

    // Draws the room first and then joins the IM room. Once joined, a logged-in non-creator posts
    // the room's member entries so that sendMsgRoomProvider announces them.
    fun initRoomAttributes(obj: JoinRoomBean) {
        refreshResult(obj)
        mChatModule!!.joinImRoom(obj.data?.emchatRoomId, {
            if (isLogin()) {
                // me is true when the current user is NOT the creator.
                val me = mCurrentRoomObj?.createMemberId != sharePrefrences.getString("id", "")
                if (me) {
                    obj?.data?.messageMemberBean?.let {
                        BusUtil.postEvent(TransportRootContainerObjEvent(it))
                    }
                    obj?.data?.messageMemberBean2?.let {
                        BusUtil.postEvent(TransportRootContainerObjEvent(it))
                    }

                }
            }
        })
    }

    // Asks the server to leave. On success it relays the returned member entries, leaves the audio
    // and IM rooms and finishes. Either outcome clears the guard.
    internal fun requestQuitRoom() {

        if (mRequsetingLeave) return
        mRequsetingLeave = true
        ChatModule.requestQuitRoom(mCurrentRoomObj?.id, {
            it?.messageMemberBean?.let {
                BusUtil.postEvent(TransportRootContainerObjEvent(it))
            }
            it?.messageMemberBean2?.let {
                BusUtil.postEvent(TransportRootContainerObjEvent(it))
            }
            mChatModule!!.quitQiniuRoom()
            mChatModule!!.quitImRoom(mCurrentRoomObj?.emchatRoomId)
            finish()
            mRequsetingLeave = false
        }, {
            mRequsetingLeave = false
            it.showRequestErrorMsg<Activity>(this)
        })
    }

    // Back never finishes the screen directly and goes through the float-or-leave decision.
    override fun onBackPressed() {
        requestFloat()
    }

    // When the app's float setting allows it, the room is handed to the floating window and the
    // activity finishes. On API 23 and up this first needs the overlay permission. Without the
    // permission, a dialog either opens the system overlay settings with request code 0 or leaves
    // the room. When floating is not allowed, the user leaves the room.
    fun requestFloat() {
        //如果 APP "允许显示悬浮框"
        if (couldAppShowFloatWindow()) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(this)) {
                    val dialog = ChatRoomRequestWindowDialog(this)
                    dialog.show()
                    // Request code 0 is checked in onActivityResult. This path does not finish or
                    // float the room.
                    dialog.confirmListener = {
                        //申请打开"在其他 App 上层显示"
                        startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + packageName)),
                                0x00)
                    }
                    dialog.cancelListener = {

                        if (isLogin()) {
                            requestQuitRoom()
                        } else {
                            mChatModule!!.quitQiniuRoom()
                            mChatModule!!.quitImRoom(mCurrentRoomObj?.emchatRoomId)
                            finish()
                        }
                    }
                    return
                } else {
                    mFloatVoiceBinder!!.showFloatWindow()
                    finish()
                    return
                }
            } else {
                mFloatVoiceBinder!!.showFloatWindow()
                finish()
                return
            }
        }
        if (isLogin()) {
            requestQuitRoom()
        } else {
            mChatModule!!.quitQiniuRoom()
            mChatModule!!.quitImRoom(mCurrentRoomObj?.emchatRoomId)
            finish()
        }
    }

    // each command message is handled on the handler's thread
    private fun handleCmdMessage(messages: List<EMMessage>) {
        messages.forEach {
            mHandler!!.post(ChatRoomActivityHandleCmdMessageLambda1(it, this))
        }
    }

    // Handles a parsed command object. Null objects, non CHAT_ROOM types and messages for another
    // room are ignored. Any exception in a branch is caught and logged, so one malformed payload
    // is dropped without affecting the next.
    internal fun handleDetail(rootObj: TransportMsgRootObj?, originalMessage: EMMessage) {
        try {
            if (rootObj == null || rootObj.xdType != ChatMessageTypeEnum.CHAT_ROOM.value) return
            val liveVoice: TransportMicroObj = rootObj.liveVoice
            val microType = liveVoice.xdSubType
            if (!ChatRoomUtil.cmdMsgIsLocalRoom(mCurrentRoomObj!!.emchatRoomId, originalMessage)) return

            Timber.tag(TAG).d("microType: $microType")
            if (microType == ChatMessageTypeEnum.MICRO_SOMEBODY_UP.value
                || microType == ChatMessageTypeEnum.MICRO_SOMEBODY_DOWN.value) {
                // Seat up and seat down events update seats, the volume tracking and the user's
                // own mic.
                handleUporDownMicro(rootObj, microType)
            } else if (microType == ChatMessageTypeEnum.MICRO_VERIFY.value) {
                // A new mic application updates the wait count and asks the wait list to reload.
                val microVerify = rootObj.liveVoice
                setupWaitCount(microVerify?.auditNum ?: 0)
                BusUtil.postEvent(ChatRoomEvent.RefreshWaitListEvent())
            } else if (microType == ChatMessageTypeEnum.MICRO_REFUSE.value) {
                //申请被拒绝时无需处理
            } else if (microType == ChatMessageTypeEnum.CHAT_BAN_SIT.value) {
                val bannedSitObj = rootObj.liveVoice
                // Marks the seat with that serial as banned in the grid.
                mSpeakerAdapter!!.setupSeatBanStatus(true, bannedSitObj?.serialNumber)
            } else if (microType == ChatMessageTypeEnum.CHAT_BAN_SPEAK.value) {
                val bannedId = rootObj.liveVoice?.memberId
                // A volume of 0.0 clears the speaking indicator of the banned member.
                BusUtil.postEvent(VoiceVolumeChangedEvent(bannedId, 0.0)) //移除正在讲话
                val currentUserId = sharePrefrences.getString("id","")
                // For the current user, isSealWord 2 is stored and the mute control is locked. For
                // others, only their seat entry is marked, and unseated members are ignored.
                if (bannedId == currentUserId) {
                    mCurrentRoomObj!!.isSealWord = 2
                    banChatRoomSpeak(true)
                } else {
                    val userBean = mAnchorList?.firstOrNull { it.memberId == bannedId } ?: return
                    userBean.isSealWord = 2
                }
            } else if (microType == ChatMessageTypeEnum.CHAT_USER_JOINROOM.value) {
                // Runs enterRoom as a separate queued task (0 ms delay) rather than inline.
                postDelayMessage({ enterRoom(rootObj.liveVoice) }, 0)
            } else if (microType == ChatMessageTypeEnum.CHAT_USER_BECOME_MANAGER.value) {
                // Promotion to role 2. The local role changes only when it is the current user,
                // while the seat entry of any seated target is updated.
                val modifyMemberId = rootObj.liveVoice?.memberId
                val currentUserId = sharePrefrences.getString("id","")
                if (modifyMemberId == currentUserId) {
                    //用户升级
                    showToast(getString(R.string.congratulation_upgrade))
                    mCurrentRoomObj?.roomRole = 2
                }
                changeRoleInMicro(rootObj.liveVoice?.memberId, 2)
            } else if (microType == ChatMessageTypeEnum.CHAT_USER_BECOME_TORURIST.value) {
                // Demotion to role 1, handled the same way as promotion.
                val modifyMemberId = rootObj.liveVoice?.memberId
                val currentUserId = sharePrefrences.getString("id","")
                if (modifyMemberId == currentUserId) {
                    //用户降级
                    showToast(getString(R.string.level_down))
                    mCurrentRoomObj?.roomRole = 1
                }
                changeRoleInMicro(rootObj.liveVoice?.memberId, 1)
            } else if (microType == ChatMessageTypeEnum.CHAT_MODEL_RADIO.value) {
                // A switch of the room mode in either direction makes every viewer leave.
                requestQuitRoom() //离开房间
            } else if (microType == ChatMessageTypeEnum.CHAT_MODEL_MULTIPLE_ROOM.value) {
                requestQuitRoom() //离开房间
            } else if (microType == ChatMessageTypeEnum.CHAT_CANCEL_BAN_SPEAK.value) {
                // Unban mirrors the ban branch and writes isSealWord 1.
                val unBanId = rootObj.liveVoice?.memberId
                val currentUserId = sharePrefrences.getString("id","")
                if (unBanId == currentUserId) {
                    mCurrentRoomObj!!.isSealWord = 1
                    banChatRoomSpeak(false)
                } else {
                    val userBean = mAnchorList!!.firstOrNull { it.memberId == unBanId } ?: return
                    userBean.isSealWord = 1
                }
            } else if (microType == ChatMessageTypeEnum.CHAT_CANCEL_BAN_SIT.value) {
                val unBanObj = rootObj.liveVoice
                mSpeakerAdapter!!.setupSeatBanStatus(false, unBanObj?.serialNumber)
            } else if (microType == ChatMessageTypeEnum.CHAT_CHANGE_LABEL.value) {
                val retObj = rootObj.liveVoice
                findViewById<TextView>(R.id.mChatRoomLabel).text = retObj?.voiceLabelName
            } else if (microType == ChatMessageTypeEnum.CHAT_CHANGE_BACKGROUND.value) {
                val retObj = rootObj.liveVoice
                setupBackground(retObj?.backgroundImageUrl)
            } else if (microType == ChatMessageTypeEnum.OPEN_HEARTVALUE.value) {
                //开启热度值功能
                enabledDisplayHeartValue(true)
            } else if (microType == ChatMessageTypeEnum.CLOSE_HEARTVALUE.value) {
                //关闭热度值功能
                enabledDisplayHeartValue(false)
            } else if (microType == ChatMessageTypeEnum.HEARTVALUE_CHANGE.value) {
                //热度值变更
                setupHeartValueChange(rootObj.liveVoice.lvsbList)
            } else if (microType == ChatMessageTypeEnum.POPULAR_CHANGE.value) {
                // Rewrites the popularity label.
                refreshPopular(rootObj.liveVoice)
            } else if (microType == ChatMessageTypeEnum.MAKE_USER_OUT.value) {
                //踢出房间
                val retObj = rootObj.liveVoice
                // A kick only affects the kicked user, who leaves through requestQuitRoom.
                val userMemberId = retObj?.memberId
                Timber.tag("TAG").d("打印被请出的会员ID：" + userMemberId)
                val currentUserId = sharePrefrences.getString("id","")
                if (userMemberId == currentUserId) {
                    requestQuitRoom()
                }
            } else if (microType == ChatMessageTypeEnum.BLACKLIST.value) {
                //加入黑名单
                val retObj = rootObj.liveVoice
                // Blacklisting behaves like a kick for the listed user.
                val userMemberId = retObj?.memberId
                Timber.tag("TAG").d("打印被拉黑的会员ID：" + userMemberId)
                val currentUserId = sharePrefrences.getString("id","")
                if (userMemberId == currentUserId) {
                    requestQuitRoom()
                }
            }else if (microType == ChatMessageTypeEnum.GIVE_GIFT.value){
                // Shows the banner, the animation and the barrage line for a gift.
                addGiftBarrage(rootObj.liveVoice)
            }else if(microType == ChatMessageTypeEnum.EMOJI.value){
                showLocalEmoji(rootObj.liveVoice)
            }
            else if(microType==ChatMessageTypeEnum.RANK_CHANGE.value){
                // Redraws the rank strip from the pushed list, mapped the same way as getRankInfo.
                addRankUsers(rootObj.liveVoice?.liveVoiceMemberBeanList?.map {
                    SimpleUserBean(
                        it.memberId,
                        it.fullHeadPortraitUrl
                    )
                })

            }
            else if(microType==ChatMessageTypeEnum.RANK_ONLINE_USER.value){
                // A missing total shows as 0. Online avatars are mapped like rank entries.
                val onlineCount = rootObj.liveVoice?.onlineTotalNum?:0
                findViewById<OnlineUsersView>(R.id.mLayoutOnlineUser).showOnlineCountText(intToWStr(onlineCount))
                val onlineUsers = rootObj.liveVoice?.onlineMemberList?.map { SimpleUserBean(it.memberId,it.fullHeadPortraitUrl) }
                findViewById<OnlineUsersView>(R.id.mLayoutOnlineUser).addUsers(onlineUsers)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.tag("TAG").e("解析上下麦对象出错:" )
        }

    }

    // Plays a local emoji on whoever sent it. A sender on the first seat plays on the owner
    // avatar. A speaker in the grid plays on their cell. Anyone else gets a barrage line from the
    // provider instead.
    private fun showLocalEmoji(liveVoice: TransportMicroObj?) {
        val chatEmojiPath = ChatRoomUtil.getChatEmojiPath(liveVoice?.chatLocalAnimationName)

        try {
            //只比较0号麦位
            val anchorMemberId = mCurrentRoomObj?.lvsvList?.first()?.memberId
            if (anchorMemberId == liveVoice?.memberId) {
                ChatRoomUtil.showGifOnceOnView(chatEmojiPath, findViewById<ImageView>(R.id.mAnchorAvatarEmoji))
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mSpeakerAdapter?.lsvList?.forEach {
            val memberId = it.memberId
            if (memberId == liveVoice?.memberId) {
                mSpeakerAdapter?.showUserAnchorEmoji(it, chatEmojiPath)
                return
            }
        }
        mChatBarrageMsgProvider?.sendEmojiMsg(liveVoice)
    }

    // Appends one message to the shared list and redraws. It must run on the main thread.
    fun addBarrageMessage(msg: EMMessage) {
        mChatMessageList.add(msg)
        mChatBarrageAdapter?.notifyDataSetChanged()
    }

    // Splits heart values by seat. For [(0,120),(2,30),(5,7)], the owner label is set from 120 via
    // intToWStr and the adapter receives [(2,30),(5,7)]. With no serial 0 entry the owner label is
    // left unchanged.
    private fun setupHeartValueChange(lvsbList: List<TransportHeartValue>?) {
        val serialNumberZero = lvsbList?.firstOrNull { it.serialNumber == 0 }
        val serialnumberNePostionZero = lvsbList?.filter { it.serialNumber != 0 }
        if (serialNumberZero != null) {
            setupRoomOwnerHeartValue(serialNumberZero.heartBeatValue)
        }
        mSpeakerAdapter?.refreshHeartValue(serialnumberNePostionZero)
    }

    //更新房主的心跳值
    private fun setupRoomOwnerHeartValue(roomOwnerHeartValue: Int) {
        findViewById<TextView>(R.id.mHeartValue).text = intToWStr(roomOwnerHeartValue)
    }

    //是否显示心跳值
    private fun enabledDisplayHeartValue(showHeartValue: Boolean) {
        // Stores the flag in the room data, which refreshResult also reads, and redraws the grid
        // so that seat heart values follow.
        if (showHeartValue) {
            mCurrentRoomObj!!.isOpenHeartBeatValue = 2
            findViewById<TextView>(R.id.mHeartValue).visibility = View.VISIBLE
        } else {
            mCurrentRoomObj!!.isOpenHeartBeatValue = 1
            findViewById<TextView>(R.id.mHeartValue).visibility = View.GONE
        }
        mSpeakerAdapter!!.notifyDataSetChanged()
    }

    //刷新人气值
    private fun refreshPopular(liveVoice: TransportMicroObj) {
        findViewById<TextView>(R.id.mChatPopular).text = "人气: " + intToWStr(liveVoice.popularity)
    }

    //禁言
    private fun banChatRoomSpeak(banSpeak: Boolean) {
        val imageViewId =
            if (banSpeak) {
                findViewById<FrameLayout>(R.id.mMuteSpeak).setOnClickListener {
                    val context = mContext!!
                    val message = "已被禁止发言"
                    if (message.isNotEmpty()) {
                        // The fixed text has no "509", so this filter always lets the toast
                        // through.
                        if (!message.contains("509") || !message.contains("https", true) && !message.contains("http", true)) {
                            if (context is Activity) {
                                ToastUtils.showToast(context, message)
                            } else {
                                //非Activity的context时使用前台Activity弹出提示
                                val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
                                if (activity != null) {
                                    ToastUtils.showToast(activity, message)
                                }
                                Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$context")
                            }
                        }
                    }
                }
                mChatModule!!.muteLocalAudio(true)
                R.drawable.ic_voice_mute
            } else {
                findViewById<FrameLayout>(R.id.mMuteSpeak).setOnClickListener(this)
                mChatModule!!.muteLocalAudio(false)
                R.drawable.chat_icon_voice
            }
        findViewById<ImageView>(R.id.mChatSpeakImage).setImageResource(imageViewId)
    }

    //修改麦上成员的角色
    private fun changeRoleInMicro(memberId: String?, role: Int) {
        val filter = mAnchorList!!.firstOrNull { memberId == it.memberId }
        filter?.roomRole = role
    }

    /**
     * 更新麦位
     */
    private fun handleUporDownMicro(rootObj: TransportMsgRootObj, microType: Int) {
        val liveVoice = rootObj.liveVoice
        //上麦
        if (microType == 3) {
            Timber.tag("TAG").d("handleUporDownMicro 上麦")
            //通知增加音量
            mChatUpdateVolumeHelper?.someBodyUp(liveVoice?.serialNumber, liveVoice?.memberId)
            if (liveVoice.serialNumber == 0) {
                refreshMainMicInfo(3, liveVoice)
            } else {
                mSpeakerAdapter!!.microUpSeat(liveVoice)
            }
            // 自己做对应的动作
            if (liveVoice.memberId == getSharePrefrences().getString("id", "")) {
                updateMicroByStatus(3)
                mChatModule!!.upMicroPhone(liveVoice.serialNumber)
            }
        }

        //下麦
        if (microType == 4) {
            Timber.tag("TAG").d("handleUporDownMicro 下麦")
            // The occupant is looked up before refreshMainMicInfo(4) blanks seat 0. Reversing this
            // order would lose the member id needed to tell whether the current user went down.
            val filterFirst = mAnchorList!!.firstOrNull { it.serialNumber == liveVoice.serialNumber }
            if (filterFirst != null) {
                if (filterFirst.memberId == getSharePrefrences().getString("id", "")) {
                    updateMicroByStatus(4)
                    mChatModule!!.downMicroPhone()
                }
            }
            if (liveVoice.serialNumber == 0) {//主播下麦
                refreshMainMicInfo(4, liveVoice)
            } else {
                mSpeakerAdapter!!.microDownSeat(liveVoice.serialNumber)
            }
            //通知下麦减少音量
            mChatUpdateVolumeHelper?.someBodyDown(liveVoice?.serialNumber, liveVoice?.memberId)
        }
    }

    //文案修改
    private fun updateMicroByStatus(microType: Int) {
        // 3 (now on the mic) shows the micro_down label, and any other value shows micro_up.
        // changeMicroPhone reads this label back as the state.
        val content = if (microType == 3) getString(R.string.micro_down) else getString(R.string.micro_up)
        findViewById<TextView>(R.id.mUpMicroPhone).text = content
    }

    //头像显示处理
    private fun refreshMainMicInfo(microType: Int, memberInfo: TransportMicroObj) {
        if (microType == 3) {
            ImageUtil.loadImage(memberInfo.headPortraitUrl, findViewById<CustomCircleImageView>(R.id.mAnchorAvatar))
            val firstMicroBean = mAnchorList!![0]
            firstMicroBean.nickname = memberInfo.nickname
            firstMicroBean.memberId = memberInfo.memberId
            firstMicroBean.headPortraitUrl = memberInfo.headPortraitUrl
        } else if (microType == 4) {
            ImageUtil.loadImage("", findViewById<CustomCircleImageView>(R.id.mAnchorAvatar), R.drawable.chat_icon_locked)
            val firstMicroBean = mAnchorList!![0]
            firstMicroBean.nickname = ""
            firstMicroBean.memberId = ""
            firstMicroBean.headPortraitUrl = ""
        }
    }

    // Result of the overlay settings screen opened with code 0. It only confirms with a toast and
    // does not float or leave the room.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Settings.canDrawOverlays(this)) {
                    Toast.makeText(this, "已开启悬浮框显示", Toast.LENGTH_SHORT).show()
                }
            } else {
                Timber.tag("TAG").d("开启悬浮框回掉，走的是6.0以下版本")
            }
        }
    }

    // Feeds one gift into three outputs: the gift banner, the SVGA animation and the barrage. The
    // banner id is the hash of the effect URL, so repeated gifts of the same effect share an id.
    // The banner is given a stay value of 2500.
    fun addGiftBarrage(voiceObj: TransportMicroObj) {
        val giftBarrageBean = GiftBarrageBean()
        giftBarrageBean.theGiftId = voiceObj.liveVoiceGiftBean.fullBaseEffectsUrl.hashCode()
        giftBarrageBean.theUserId = voiceObj.liveVoiceGiftBean.donorMemberId
        giftBarrageBean.userName = voiceObj.liveVoiceGiftBean.donorName
        giftBarrageBean.giftName = voiceObj.liveVoiceGiftBean.giftName
        giftBarrageBean.theSendGiftSize = voiceObj.liveVoiceGiftBean.useNum
        giftBarrageBean.giftImg = voiceObj.liveVoiceGiftBean.fullBaseEffectsUrl
        giftBarrageBean.userAvatar = voiceObj.liveVoiceGiftBean.donorFullHeadPortraitUrl
        giftBarrageBean.theGiftStay = 2500
        mGiftBarrageHelper!!.updateBean(giftBarrageBean)
        showGiftAnimation(voiceObj.liveVoiceGiftBean.fullAndroidSpecialEffectsUrl)
        mChatBarrageMsgProvider?.sendGiftMsg(voiceObj)
    }

    // Splits incoming messages. Ones that carry a command object are posted one by one to
    // handleDetail. The rest are added to the barrage in a single main-looper post, followed by a
    // scroll to the end. sendMsgRoomProvider also calls this for messages the user sent.
    override fun onMessageReceived(messages: List<EMMessage>) {
        Timber.tag(TAG).d("onMessageReceived:"+messages)
        var newMsgList = mutableListOf<EMMessage>()
        for(i in messages){
           Timber.tag(TAG).d("收到消息:"+i)
            // Messages carrying a command object are handled on the handler's thread and never
            // reach the barrage list; all others are batched below.
            if(mChatMsgProvider?.isNormalMsgContainCmdObj(i) == true){
                val cmdObj = mChatMsgProvider?.getCmdObjFromNormalEMMessage(i)
                mHandler!!.post { handleDetail(cmdObj,i) }
            }else{
                newMsgList.add(i)
            }

        }
        if(newMsgList.isNotEmpty()){
            mHandler!!.post {
                mChatMessageList.addAll(newMsgList)
                mChatBarrageAdapter!!.notifyDataSetChanged()
                refreshMessageList()

            }
        }

    }

    // Adds an entry line to the barrage and plays the vehicle animation with isAdd false. A
    // nobility rank takes precedence over a VIP rank for the entrance banner, and a user with
    // neither gets no banner.
    fun enterRoom(microBean: TransportMicroObj?) {
        mChatBarrageMsgProvider?.sendEnterRoomMsg(microBean)
        showGiftAnimation(microBean?.fullAndroidVehicleFileUrl,false)
        if(microBean?.nobilityRoleRank!=null){
            ChatRoomUtil.buildBlibliEnterNobilityBarrage(microBean) {
                updateUserEnterAnim(
                    microBean.fullNobilityIconUrl, it
                )
            }
        }else if(microBean?.vipRoleRank != null){
            ChatRoomUtil.buildBlibliEnterMemberBarrage(microBean) {
                updateUserEnterAnim(microBean.fullVipIconUrl, it)
            }
        }
    }

    // Each entrance gets a random id, so banners never share an id. The stay value is 3000.
    private fun updateUserEnterAnim(giftImage: String?,builder: SpannableStringBuilder?) {
        mUserEnterBarrageHelper?.updateBean(GiftBarrageBean().apply {
            extra = builder
            this.giftImg = giftImage
            theGiftId = UUID.randomUUID().hashCode()
            theGiftStay = 3000
        })
    }

    // Queues one SVGA URL on the gift surface, with isAdd passed through.
    private fun showGiftAnimation(fullUrl: String?,isAdd : Boolean = true) {
        mGiftAnimationHelper!!.addAnimationItem(fullUrl,isAdd)
    }

    // Restores the mute state when the current user appears among the users publishing local
    // voice. Null or empty lists are ignored.
    @Subscribe
    fun localVoicePublish(event : ChatRoomEvent.LocalVoiceEvent){
        //本地有语音的人加入房间 就将麦克风 设置为启用状态
        val name = event.list
        if(name == null ||name.isEmpty()) return

        val collect = name.filter { it.userId == getSharePrefrences().getString("id","") }
        if(collect.isNotEmpty()){
            mChatModule?.restoreMuteVoice()
        }
    }

    // After an IM login, fetches the join data again with the stored room password, replaces
    // mCurrentRoomObj and rejoins the IM room. The screen is not redrawn here.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerImLogin(event: CommonEvent.ImLoginSuccess){
        ChatJoinRoomHelper(this).getJoinRoomInfo(mCurrentRoomObj?.id,mCurrentRoomObj?.customRoomPwd) {
                mCurrentRoomObj = it?.data
                val chatRoomId = it?.data?.emchatRoomId
            mChatModule!!.joinImRoom(chatRoomId) { }
            }

    }

    // Posted from onServiceConnected. It applies the ban state once the audio room exists:
    // isSealWord 2 locks the mic, and any other value unlocks it.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun serviceConnected(event : ChatRoomEvent.ServiceConnectedEvent){
        if(mCurrentRoomObj?.isSealWord == 2){
            banChatRoomSpeak(true)
        }else{
            banChatRoomSpeak(false)
        }
    }

    // Opens the user info dialog for a barrage user in this room.
    @Subscribe
    fun showInfo(event : ChatRoomEvent.ChatShowUserInfoEvent){
        val dialog = ChatBarrageUserInfoDialog(this)
        dialog.userId = event.userId
        dialog.mRoomId = mCurrentRoomObj!!.id
        dialog.show()
    }

    // Relays a gift request from a seat to sendGift with that seat and member preselected.
    @Subscribe
    fun sendGiftWithSeat(event : ChatRoomEvent.SendGiftWithSeatIdEvent){
        sendGift(event.seatId,event.memberId)
    }

    @Subscribe
    fun receiveLabelChange(event : ChatRoomEvent.LabelChangeEvent){
        val msg = event.labelName
        findViewById<TextView>(R.id.mChatRoomLabel).text = msg
    }

    @Subscribe
    fun showChatEmoji(event : ChatRoomEvent.ShowChatLocalEmojiEvent){
        // The event payload is cast to TransportMsgRootObj and only its liveVoice is used.
        val cmdObj = event.it as TransportMsgRootObj?
        showLocalEmoji(cmdObj?.liveVoice)
    }

    @Subscribe
    fun receiveSkinChange(event : ChatRoomEvent.ChangeSkinEvent){
        setupBackground(event.backgroundUrl)
    }

    // Clears the given seat in the grid.
    @Subscribe
    fun makeSeatMicroDown(event : ChatRoomEvent.MakeSeatMicroDownEvent){
        val it = event.seatId
        mSpeakerAdapter!!.makeSeatMicroDown(it)

    }

    // Updates the wait count from a dialog or list notification.
    @Subscribe
    fun changeWaitcount(event : ChatRoomEvent.NotifyChangeActivityWaitCountEvent){
        val it = event.count
        setupWaitCount(it)
    }

    // After a successful mic-up, a non-owner (roomRole not 3) gets the verification notice when
    // isFreeSeat is 2, filtered by the usual 509/link check.
    @Subscribe
    fun microUpSuccess(event : ChatRoomEvent.MicroUpSuccessEvent?){
        //上麦成功后 显示toast
        if(mCurrentRoomObj!!.roomRole!=3&&mCurrentRoomObj!!.isFreeSeat==2){
            val ctx : Context = this
            val string = getString(R.string.micup_success_verify)
            string.apply {
                if(isNotEmpty()){
                    //含509且带链接的文本不弹toast
                    val contains = string.contains("509")
                    if(contains&&(string.contains("https",true)||string.contains("http",true))){

                    }else{
                        if(ctx is Activity){
                            ToastUtils.showToast(ctx,string)
                        }else{
                            val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                            if(activity!=null)
                                ToastUtils.showToast(activity,string)
                            Timber.tag("TAG")
                                .e("context不是baseacitivyt的子类 ----" + ctx)
                        }
                    }

                }
            }

        }

    }
    // Reads the "XDUserInfo" JSON string from the message's extension and returns its id, nickname
    // and avatar as ImBasicInfo. It returns null when the extension or key is absent, and the as
    // String cast throws if the value is another type.
    fun getUserInfoFromMessage(emMessage: EMMessage): ImBasicInfo? {
        var userInfo : ImBasicInfo ?= null
        if ((emMessage.ext() != null) && (emMessage.ext()
                .get("XDUserInfo") != null)
        ) {
            val user =
                emMessage.ext().get("XDUserInfo") as String
            val basicUserInfo =
                GsonUtil.toJsonObject(user, EaseExtensionsInfo::class.java)
            val photoUrl = basicUserInfo.headPortraitUrl
            val nickName = basicUserInfo.nickname
            val userId = basicUserInfo.id
            userInfo.let {
                userInfo = ImBasicInfo(userId, nickName, photoUrl)
            }
        }
        return userInfo
    }

    // 延迟后将弹幕列表滚动到最后一条
    private fun refreshMessageList() {
        mHandler!!.postDelayed(Runnable { findViewById<ListView>(R.id.mRoomBarrageList).setSelection(mChatBarrageAdapter!!.count - 1);
        },
                300)
    }

    /**
     * 收到 CmdMessage（透传消息）时的回调
     */
    override fun onCmdMessageReceived(messages: List<EMMessage>) {
        Timber.tag("TAG").d("onCmdMessageReceived:" + messages)
        handleCmdMessage(messages)
    }
    // Sends a relayed member entry as an IM message with the command object inside: "USERS" goes
    // to a single receiver and anything else to the group. Each sent message is fed back into
    // onMessageReceived, so the sender's own screen handles it through handleDetail like a
    // received one. Events without a bean are ignored.
    @Subscribe
    fun sendMsgRoomProvider(bean1: TransportRootContainerObjEvent) {
        //只发送 单例 || 群组对象
        if (bean1.bean == null) return
        if (bean1.bean!!.targetTypeEnum == "USERS") {
            //单例
            mChatMsgProvider?.sendNormalSingleMsgWithCmdObj(bean1.bean!!.receiverId, bean1.bean!!.rootObj) { message ->
                val list: MutableList<EMMessage> = ArrayList<EMMessage>()
                list.add(message as EMMessage)
                onMessageReceived(list)
                Timber.tag(TAG).d("sendMsgRoomProvider: 普通单人透传消息发送成功")
            }
        } else {
            //群组
            mChatMsgProvider?.sendNormalGroupMsgWithCmdObj(bean1.bean!!.receiverId, bean1.bean!!.rootObj) { message ->
                val list: MutableList<EMMessage> = java.util.ArrayList<EMMessage>()
                list.add(message as EMMessage)
                onMessageReceived(list)
                Timber.tag(TAG).d("sendMsgRoomProvider: 普通群组透传消息发送成功")
            }
        }
    }

    @Subscribe
    fun refreshUserInfo(event: LoginStatusEvent) {
    }

}
