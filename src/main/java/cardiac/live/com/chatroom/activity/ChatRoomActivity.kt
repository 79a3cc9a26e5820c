package cardiac.live.com.chatroom.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.FragmentActivity
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatRoomBarrageAdapter
import cardiac.live.com.chatroom.adapter.ChatRoomSpeakerAdapter
import cardiac.live.com.chatroom.bean.BloodBean
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.bean.RankBean
import cardiac.live.com.chatroom.bean.RoomItemBean
import cardiac.live.com.chatroom.bean.SendGiftBean
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.chatroom.mvp.model.ChatQNHelper
import cardiac.live.com.chatroom.mvp.model.ChatUpdateVolumeHelper
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.chatroom.mvp.model.IChatBarrageMsgProvider
import cardiac.live.com.chatroom.service.FloatingVoiceService
import cardiac.live.com.chatroom.view.ChatGiftDialog
import cardiac.live.com.chatroom.view.ChatRoomSettingDialog
import cardiac.live.com.chatroom.view.InteractRoomView
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.GiftInfoBean
import cardiac.live.com.livecardiacandroid.config.reset
import cardiac.live.com.livecardiacandroid.config.setOnDebouncedClickListener
import cardiac.live.com.livecardiacandroid.constant.ImConstant
import cardiac.live.com.livecardiacandroid.event.RefreshGiftEvent
import cardiac.live.com.livecardiacandroid.event.SendGiftEvent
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
import cardiac.live.com.livecardiacandroid.utils.IntentUtil
import cardiac.live.com.livecardiacandroid.utils.ScaleUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.chat.EMMessage
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_real_chat.*

import timber.log.Timber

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
    var mChatMessageList: MutableList<EMMessage> = mutableListOf()

    var mChatRoomSettingDialog: ChatRoomSettingDialog? = null

    private lateinit var mUserEnterBarrageHelper: UserEnterBarrageHelper
    var mGiftAnimationHelper: GiftAnimationHelper? = null
    var mGiftBarrageHelper: GiftBarrageHelper? = null

    var mCurrentRoomObj: JoinRoomBean.DataBean? = null
    /**
     * 是否点击离开房间
     */
    var mRequsetingLeave = false
    var mBindConnection: ServiceConnection? = null
    var areadyRemindGift = false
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

    var mFloatVoiceBinder: FloatingVoiceService.FloatVoiceBinder? = null

    var mAnchorList: List<JoinRoomBean.DataBean.LvsvListBean>? = null

    var mHandler: Handler? = null
    /**
     * This is the only message code mVolumeHandler reacts to; any other what value is ignored.
     */
    val VOLUME_TYPE = 1001
    var mChatUpdateVolumeHelper: ChatUpdateVolumeHelper? = null
    var mLastVolume: Double = 0.toDouble()
    @SuppressLint("HandlerLeak")
    private var mVolumeHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message?) {
            if (msg?.what == VOLUME_TYPE) {
                try {
                    // The cast throws if the anchor avatar background is not an AnimationDrawable.
                    // The exception is caught here, so a volume message never crashes the handler.
                    reset(mAnchorAvatarContainer.background as AnimationDrawable)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
    override fun getResourceId(): Int {
        return R.layout.activity_real_chat
    }

    override fun init() {
        // Injection must happen first, because the @Autowired providers are used by customInit,
        // bindVoiceService and initGiftBarrage below.
        ARouter.getInstance().inject(this)
        fullScreen()
        val bean = GsonUtil.toJsonObject(intent.getStringExtra("roomObj"), JoinRoomBean::class.java)
        mCurrentRoomObj = bean?.data


        mGetTransportProvider?.customInit()
        // mHandler must exist before initGiftBarrage, which hands it to both barrage helpers.
        mHandler = Handler(Looper.getMainLooper())
        BusUtil.registe(this)
        mChatModule = ChatModule(this)
        mChatModule?.init()
        // This runs after mCurrentRoomObj is assigned, because it reads lvsvList to seed the seats
        // that are already occupied.
        initVolumeHelper()

        // This initialises mInputLayout before initListener attaches the gift request listener to
        // its interaction layout.
        initProvider()
        //绑定服务
        bindVoiceService(bean)
        initListener()

        initRoomAttributes(bean)
        initHeader()
        initGiftBarrage()
        BusUtil.postEvent(RefreshGiftEvent())
        getRankInfo()
        //请求麦克风权限
        requestPermisson()

    }

    private fun requestPermisson() {
        RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe { granted ->
            if (!granted) {
                val tips = "请打开麦克风权限"
                //不提示含错误码且带链接的文案
                if (tips.isNotEmpty() && (!tips.contains("509") || !tips.contains("https", true) && !tips.contains("http", true))) {
                    // The toast needs a foreground activity. When none is available, the message
                    // is skipped.
                    val foregroundActivity: Activity? = ApplicationDelegate.delegateInstance?.foregroundActivity
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity, "请打开麦克风权限")
                    }
                    Timber.tag("TAG")
                    Timber.e("context不是baseacitivyt的子类 ----${null}")
                }
                // Recording permission is required to stay in the room. A denial always leads to
                // leaving the room, whether or not the toast was shown.
                requestQuitRoom()
            }
        }
    }


    private fun initVolumeHelper() {
        mChatUpdateVolumeHelper = ChatUpdateVolumeHelper()
        mChatUpdateVolumeHelper?.setUpdateListener(object : ChatUpdateVolumeHelper.UpdateVolumeListener {
            override fun getVolumeDrawableByPosition(serialNum: Int?): AnimationDrawable? {
                // Serial number 0 is the anchor seat, which uses the same rule as
                // initRoomAttributes. Every other seat's drawable comes from the speaker adapter
                // and is null while the adapter is unset.
                return if (serialNum == 0) {
                    mAnchorAvatarContainer.background as AnimationDrawable
                } else {
                    mSpeakerAdapter?.getSeatDrawable(serialNum)
                }
            }

        })

        // Seats with a null or blank memberId are treated as empty and are not registered with the
        // volume helper.
        mCurrentRoomObj?.lvsvList?.forEach {
            if (!it?.memberId.isNullOrBlank()) {
                mChatUpdateVolumeHelper?.someBodyUp(it?.serialNumber, it?.memberId)
            }
        }

    }

    override fun onHintClick(content: String) {
    }

    /**
     * 请求排行信息
     */
    private fun getRankInfo() {
        mPresenter?.request({ it.requestRankList(mCurrentRoomObj?.roomId) }, {
            if (it.code == 200) {
                val beans = GsonUtil.toJsonObject(it.bodyString(), RankBean::class.java)
                if (beans != null) {
                    // The award is shown only when the body parses. A parse failure leaves the
                    // previous text and shows no error.
                    mTvRankNum.text = beans.data.award.toString()
                }
            } else {
                loadFail(it)
            }
        }, {
            loadFail(it)
        })
    }


    private fun initHeader() {
        mTvAnchorName.isSelected = true
        mRemoveRoadView.requestFocus()
    }

    fun initRoomAttributes(bean: JoinRoomBean) {
        /**
         * 初始化房间信息数据
         */
        //房间名称
        mTvChatRoomName.text = bean.data?.roomName ?: ""

        /**
         * 主播信息
         */
        val anchorBean = bean.data?.lvsvList?.find { it?.serialNumber == 0 }
        // The anchor is the lvsvList entry with serialNumber 0. When none exists, its name and id
        // fields are empty.
        mTvAnchorName.text = anchorBean?.nickname ?: ""

        mTvAnchorId.text = anchorBean?.memberCode ?: ""

        // With no anchor, string templates render the fan count as "null", and likewise the online
        // count when it is null.
        mTvAudienceNum.text = "${anchorBean?.fanCount}"
        mTvOnline.text = "在线：${bean.data?.onlineCount}"

        IntentUtil.loadAvatarImg(anchorBean?.avatar
                ?: "", mSdAnchorAvatar, ScaleUtil.dip2px(this, 100f))
        mGiftAnimationHelper = GiftAnimationHelper(animLayout)

        //默认选中
        mChatRoomSettingDialog = ChatRoomSettingDialog(this)
        // The settings dialog opens with position 1 selected.
        mChatRoomSettingDialog?.selectPosotion(1)

    }

    private fun initGiftBarrage() {

        mUserEnterBarrageHelper = UserEnterBarrageHelper(rlChatEnterBarrageXRV, mHandler)
        mUserEnterBarrageHelper.initView()
        //初始化弹幕
        mGiftBarrageHelper = GiftBarrageHelper()
        mGiftBarrageHelper?.init(rlChatBarrage, mHandler)
    }

    private fun bindVoiceService(bean: JoinRoomBean?) {

        val intent = Intent(this, FloatingVoiceService::class.java)

        intent.putExtra("imgUrl", bean?.data?.roomCover)
        intent.putExtra("roomName", bean?.data?.roomName)

        mGetTransportProvider?.startFloatingService(this, intent)
    }

    private fun initProvider() {
        mInputLayout.init(this)
        mInputLayout.interRoomLayout.setOwnerId(mCurrentRoomObj?.roomId.toString())
    }

    /**
     * reqeust每个事件的监听事件
     */
    private fun initListener() {
        mReParticipateBtn.setOnDebouncedClickListener {
            sendGift(mCurrentSendSeatId, mCurrentSendMemberId)
        }

        // The quit request is queued here; the whatMethod block below supplies the call it runs.
        mRequestQueue.add(mQuitRoomReq)

        mQuitRoomReq.whatMethod {
            // A missing roomId is sent as an empty string.
            mPresenter?.request({ it.requsetQuitChatRoom(mCurrentRoomObj?.roomId ?: "") }, {
                if (it.code == 200) {
                    val basebean = GsonUtil.toJsonObject(it.bodyString(), BaseBean::class.java)
                    // Success needs both the HTTP code and the body code to be 200.
                    // mRequsetingLeave is cleared and the screen finished only in that case.
                    if (basebean?.code == 200) {
                        mRequsetingLeave = false
                        ToastUtils.showToast("退出房间成功")
                        finish()
                    } else {
                        loadFail(it)
                    }
                } else {
                    loadFail(it)
                }

            }, {
                loadFail(it)
            })
        }

        mReMenDetailBtn.setOnDebouncedClickListener {
            finish()
        }


        mInputLayout.getInterRoomLayout()?.setOnRequestListener(object : InteractRoomView.InteractionListener {
            override fun requsetGift(entity: GiftInfoBean.Data?, position: Int, countNum: Int) {
                // A count of 0 is rejected before any network call.
                if (countNum == 0) {
                    ToastUtils.showToast("请选择一个礼物数量")
                    return
                }
                mPresenter?.request({ it.requestGiftSend(entity?.id, countNum, mCurrentRoomObj?.roomId, mCurrentSendMemberId) }, {
                    if (it.code == 200) {
                        val sendGiftBean = GsonUtil.toJsonObject(it.bodyString(), SendGiftBean::class.java)
                        if (sendGiftBean?.code == 200) {
                            BusUtil.postEvent(SendGiftEvent(sendGiftBean))
                            // When the response has no data, return@request leaves the callback
                            // here. The SendGiftEvent has already been posted, but the repeat
                            // button and the areadyRemindGift flag are left unchanged.
                            mGiftBarrageHelper?.addGiftSendAnimation(sendGiftBean?.data ?: return@request)
                            // This reveals the repeat button, which sends again to
                            // mCurrentSendSeatId and mCurrentSendMemberId.
                            mReParticipateBtn.visibility = View.VISIBLE
                            mInputLayout.getInterRoomLayout()?.resetParticeGiftBtn()
                            areadyRemindGift = true
                        } else {
                            ToastUtils.showToast(sendGiftBean?.msg)
                        }
                    } else {
                        ToastUtils.showToast("网络异常，请稍后重试")
                    }

                }, {
                    net_fail(it, "网络异常，请稍后重试")
                })
            }
        })
    }

    private fun baoliMsgEntity(msg: EMMessage) {
        //判断是否有暴击东西了 有的话展示暴击效果
        val bloodData = msg.getStringAttribute(ImConstant.CHAT_BLOOD_DATA, "")
        if (!TextUtils.isEmpty(bloodData)) {
            val bloodBean = GsonUtil.toJsonObject(bloodData, BloodBean::class.java)
            // Malformed JSON gives a null bean and is ignored.
            if (bloodBean != null) {
                mAnimBattle.setBattleAnim(bloodBean.data)
            }
        }
    }
}
