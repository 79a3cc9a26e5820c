package cardiac.live.com.live.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import cardiac.live.com.chatroom.ChatRoomUtil
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.fragment.LivingAnchorFragment
import cardiac.live.com.live.fragment.LivingUserFragment
import cardiac.live.com.live.module.BlibliBarrageHelper
import cardiac.live.com.live.module.LiveFriendModeHelper
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.module.SurfaceOutline
import cardiac.live.com.live.mvp.model.LiveModel
import cardiac.live.com.live.mvp.presenter.LivePresenter
import cardiac.live.com.live.view.LivePlaceHolderContainerView
import cardiac.live.com.live.view.RedPacketView
import cardiac.live.com.live.view.dialog.LivingUserLeftDialog
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.CustomChatLogicInfoBean
import cardiac.live.com.livecardiacandroid.bean.TransportPkBean
import cardiac.live.com.livecardiacandroid.config.cancelObservable
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.module.GiftBarrageHelper
import cardiac.live.com.livecardiacandroid.module.UserEnterBarrageHelper
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatGetTransportInfoProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.view.IView
import cardiac.live.com.livecardiacandroid.view.dialog.CommonHintDialog
import cardiac.live.com.testwheel.CustomPkView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.serversocket.CustomClearScreenLayout
import com.qiniu.droid.rtc.QNSurfaceView
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmField

@Route(path = "/live/now")
class LivingActivity : BaseActivity<LivePresenter>(), IView, CustomEMMessageListener {
    private var mLiveRoomInfo: LiveJoinRoomBean.DataBean? = null        // 直播间信息
    private var mEnterLivingInfo: LiveJoinRoomBean.DataBean? = null     // 第一次进入直播间时的备份
    private var mWaitVerifyCount = 0

    // 动画助手
    private var mUserEnterBarrageHelper: UserEnterBarrageHelper? = null
    private var mGiftBarrageHelper: GiftBarrageHelper? = null
    private var mLiveBlibliBarrageHelper: BlibliBarrageHelper? = null
    private var mLiveFriendModeHelper: LiveFriendModeHelper? = null

    @Autowired
    @JvmField
    var mGetTransportProvider: IChatGetTransportInfoProvider? = null

    private var mFollowAnchorTask: Disposable? = null

    private fun showHintDialog() {
        // Requires initAttributes to have parsed the room info, otherwise this throws.
        if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
            val dialog: CommonHintDialog = CommonHintDialog(this)
            dialog.show()
            // In mode 3 the anchor is warned that leaving carries a penalty.
            dialog.setHintContent(if (mLiveRoomInfo?.currentModel == 3) "退出将会受到惩罚，是否退出?" else getString(R.string.anchor_leave_hint))
            dialog.setConfirmCall {
                realPrepareQuit()
            }
        } else {
            // Viewers who already follow the anchor (isFocus 1) leave without any dialog.
            if (mLiveRoomInfo!!.isFocus == 1) {
                realQuitDirectly()
            } else {
                val dialog: LivingUserLeftDialog = LivingUserLeftDialog(this)
                dialog.setMLeavaCall {
                    realQuitDirectly()
                }
                dialog.setMAnchorMemberId(mLiveRoomInfo?.createMemberId)
                dialog.show()
            }
        }
    }

    /**
     * 发送聊天室消息
     */
    private fun sendMessage(content:String, isGift: Boolean = false) {
        // Gift messages go out as type 2, everything else as type 1.
        val msgType = if (isGift) 2 else 1
        // If the provider was not injected, hasAward falls back to false and the other fields are
        // null.
        val lChatLogic: CustomChatLogicInfoBean = CustomChatLogicInfoBean(mGetTransportProvider?.positionUrl, mGetTransportProvider?.vipStatus, mGetTransportProvider?.hasAward() ?: false, mGetTransportProvider?.accountLevel)
        ChatRoomUtil.sendRoomMsg(2, content, mLiveRoomInfo!!.emchatRoomId, lChatLogic, { }, msgType)
    }

    /**
     * 初始化相应角色，不同的角色跳转不同的fragment
     */
    private fun initRoleMode() {
        var fragment: Fragment? = null
        val bundle: Bundle = Bundle()
        // The room info is handed on as JSON under the same key it arrived with in the intent.
        bundle.putString("room_obj_info", GsonUtil.toJsonStr(mLiveRoomInfo!!))
        when {
            // Only roomRole 3 opens the anchor fragment; roles 1, 2 and any unknown value fall
            // through to the viewer fragment.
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

        // Every branch of the when assigns a fragment, so the !! here cannot throw.
        fragment!!.arguments = bundle
        supportFragmentManager.beginTransaction().replace(R.id.mLivingRootContainer, fragment).commit()

        // 外部先确定直播模式
        val mLivePlaceHolderContainerView: LivePlaceHolderContainerView = findViewById(R.id.mLivePlaceContainer)
        mLivePlaceHolderContainerView.modeChange(mLiveRoomInfo!!.currentModel, mLiveRoomInfo!!.roomRole)
        // Viewers joining while currentModel is 3 get the PK layout rebuilt from the join data;
        // anchors are left out of this setup.
        if (mLiveRoomInfo!!.currentModel == 3 &&
            !LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)
        ) {
            findViewById<FrameLayout>(R.id.mLiveRoot).setBackgroundResource(R.drawable.live_background)
            audienceBecomeNormalOrPkLayout(2)
            findViewById<CustomPkView>(R.id.mLivePkProcessView).setLeftTimeBySeconds(mLiveRoomInfo!!.competitionTime)
            showPkView(false)
            // A non-null competitionResult means the PK is already decided, so the winner image
            // and then the punish drawable are shown instead of the start animation.
            if (mLiveRoomInfo?.competitionResult != null) {
                val lTransportPkBean = TransportPkBean().apply {
                    this.pkRoomRole = mLiveRoomInfo!!.pkRoomRole
                    this.competitionResult = mLiveRoomInfo!!.competitionResult
                }
                showWinnerImage(lTransportPkBean) {
                    findViewById<CustomPkView>(R.id.mLivePkProcessView).showPunishDrawable()
                }
            } else {
                // Room info is read again when the delayed task runs, one second later.
                postDelayMessage({
                    showGiftAnimation(getMLiveRoomInfo()!!.fullAndroidPkBeginUrl)
                }, 1000)
            }
            // pkRoomRole 1 marks this side as not the receiver; every other value counts as the
            // receiver.
            if (mLiveRoomInfo!!.pkRoomRole == 1) {
                findViewById<CustomPkView>(R.id.mLivePkProcessView).setReceiver(false)
            } else {
                findViewById<CustomPkView>(R.id.mLivePkProcessView).setReceiver(true)
            }
            // Throws if either throb value is missing from the join data.
            findViewById<CustomPkView>(R.id.mLivePkProcessView).setValue(mLiveRoomInfo!!.inviterThrobValue!!, mLiveRoomInfo!!.receiverThrobValue!!)
        }
        val lCustomClearScreenLayout: CustomClearScreenLayout = findViewById(R.id.mClearScreenLayout)
        lCustomClearScreenLayout.liveModeChange(mLiveRoomInfo!!.currentModel)
    }

    /**
     * 接收房间信息
     */
    private fun initAttributes() {
        val roomInfo: String? = intent.getStringExtra("room_obj_info")
        mLiveRoomInfo = GsonUtil.toJsonObject(roomInfo, LiveJoinRoomBean.DataBean::class.java)
        mWaitVerifyCount = mLiveRoomInfo!!.auditNum
        // Plain reference assignment, so both fields point at one object and field changes show
        // through either until mLiveRoomInfo is reassigned.
        mEnterLivingInfo = mLiveRoomInfo
    }

    /**
     * 注册presenter，初始化引擎和IM
     */
    private fun initPresenter() {
        // The presenter must exist before the calls below; room info is set before the engine
        // starts.
        setMPresenter(LivePresenter(this, LiveModel()))
        mPresenter!!.setMContext(this)
        mPresenter!!.setMLiveRoomInfo(mLiveRoomInfo)
        mPresenter!!.initEnigine(getLocalTextureView(), findViewById(R.id.mLivePlaceHolderView))
        mPresenter!!.setNecessaryView(findViewById(R.id.mLiveRoomChatList))
        // Joins the chat room named by emchatRoomId from the join data.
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

    override fun onDestroy() {
        findViewById<LivePlaceHolderContainerView>(R.id.mLivePlaceContainer).onDestroy()
        mPresenter?.onDestroy()
        findViewById<CustomPkView>(R.id.mLivePkProcessView)?.destroy()
        super.onDestroy()
        BusUtil.unRegiste(this)
        mUserEnterBarrageHelper?.onDestroy()
        mGiftBarrageHelper?.onDestroy()
        mLiveBlibliBarrageHelper?.onDestroy()
        mFollowAnchorTask.cancelObservable()
    }

    /**
     * 清除边框
     */
    fun clearSurfaceOutLine() {
        // Undoes setupSurfaceOutLine on the local view, removing the rounded clip.
        getLocalTextureView().outlineProvider = null
        getLocalTextureView().clipToOutline = false
    }

    /**
     * 为QNSurfaceView设置轮廓裁剪
     */
    private fun setupSurfaceOutLine(surface: QNSurfaceView) {
        // Rounds the surface corners with a 10dp radius converted to pixels.
        surface.outlineProvider = SurfaceOutline((dip2px(10f)).toFloat())
        surface.clipToOutline = true
    }
}
