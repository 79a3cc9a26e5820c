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
import android.view.TextureView
import android.widget.ImageView
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.event.LiveSwitchSourceEvent
import cardiac.live.com.live.module.BlibliBarrageHelper
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.mvp.presenter.LivePresenter
import cardiac.live.com.live.view.dialog.SwitchStreamingScourceDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.event.LoginStatusEvent
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.IView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.easeui.widget.CommentWidgetMenuDialog
import com.zego.zegoavkit2.screencapture.ZegoScreenCaptureFactory
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@Route(path = "/live/now")
class LivingActivity : BaseActivity<LivePresenter>(), IView, CustomEMMessageListener{

    @JvmField
    @Autowired
    var mChatMsgProvider: IChatMsgProvider? = null

    private var mLiveRoomInfo: LiveJoinRoomBean.DataBean? = null

    private var mLiveBlibliBarrageHelper: BlibliBarrageHelper? = null

    //sream kit

    //For ZegoScreenCaptureFactory
    var mMediaProjectionManager: MediaProjectionManager? = null
    private var mMediaProjection: MediaProjection? = null
    private var screenCaptureFactory: ZegoScreenCaptureFactory? = null
    private val REQUEST_CODE = 101




    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendGift(event: LiveEvent.SendGiftEvent){
        showGiftDialog()
    }

    override fun getMContext(): Context {
        return this
    }
    fun getLocalTextureView(): TextureView {
        return  findViewById<TextureView>(R.id.mLiveSurface)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quitRoom(event: LiveEvent.QuitLiveRoomEvent){
        this.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openBeauty(event: LiveEvent.ChangeBeautyEvent){
        // Throws if room info has not been set yet. The choice is stored in room info before it is
        // applied.
        mLiveRoomInfo!!.openBeauty = event.isOpen
        mPresenter!!.openBeauty(event.isOpen)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun switchCamera(event: LiveEvent.SwitchCameraEvent){
        mPresenter!!.switchCamera()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeOrentation(event: LiveEvent.ChangeOrentationEvent){
        // The flag is stored first. The actual rotation then arrives through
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
        mLiveBlibliBarrageHelper?.onConfigurationChanged(newConfig)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun becomeManager(event: LiveEvent.BecomeManagerEvent){
        if (event.isManager){
            // Role 2 marks a manager and 1 a regular member. Nothing happens while room info is
            // null.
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
            LiveUtils.hidePreloadView(findViewById<ImageView>(R.id.mLivePlaceHolderView), findViewById<TextureView>(R.id.mLiveSurface))
        }else{
            showErrorAndQuit("网络异常，请观看其他直播间")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun streamPushStatus(event: LiveEvent.StreamPushStatusEvent){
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
        // The toast is skipped only when the message contains "509" and also an http or https
        // link, matched case-insensitively. "http" already matches "https". The fixed messages
        // passed in here contain neither, so they are always shown.
        if (msg.isNotEmpty() && (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true))) {
            // The toast goes to whichever activity is in front, which may not be this one.
            val foregroundActivity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (foregroundActivity != null) {
                ToastUtils.showToast(foregroundActivity, msg)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----" + null)
        }
        // Quitting happens whether or not a toast was shown, and even when there is no foreground
        // activity.
        realQuitDirectly()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyUserAnchorStartPlay(event: LiveEvent.AnchorStartPlayEvent){
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showSendMsgDialog(event: LiveEvent.LiveShowMsgDialogEvent){
        val dialog = CommentWidgetMenuDialog(getMContext())
        dialog.setChangeListener { content -> sendMessage(content) }
        dialog.show()
        dialog.setChatContent(event.content)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun audienceAdjugeLayout(event: LiveEvent.PkOverNotifyAudienceEvent){
        // 1 restores the normal layout after PK and 2 switches to the PK layout.
        if (event.isOver){
            audienceBecomeNormalOrPkLayout(1)
        }else{
            audienceBecomeNormalOrPkLayout(2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendPkCmd(event: LiveEvent.SendPkCmdEvent){
        val toChatUserName = event.toChatUserName
        // Only the exact value "USERS" sends to a single user; any other value goes to the group.
        // The empty callback ignores the result.
        if (event.sendType == "USERS") {
            mChatMsgProvider?.sendSingleCMDMsg(toChatUserName, event.rootObj) { }
        } else {
            mChatMsgProvider?.sendGroupCMDMsg(toChatUserName, event.rootObj) { }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendFollowAnchorMsg(event: LiveEvent.SendFollowAnchorEvent){
        val userVoBaseInfo = TransportLiveObj()
        userVoBaseInfo.memberId = getSharePrefrences().getString("id", "")
        userVoBaseInfo.nickname = getSharePrefrences().getString("nickname", "")
        // A missing flag reads as 2, so only a stored 1 counts as VIP.
        if (getSharePrefrences().getInt("hasVip", 2) == 1)
            userVoBaseInfo.vipRoleRank = 1
        else
            userVoBaseInfo.vipRoleRank = null
        // The chat-room message goes out before the presenter call. The room id may be null here.
        LiveUtils.sendFollowAnchorMsg(userVoBaseInfo, mLiveRoomInfo?.emchatRoomId, mChatMsgProvider)
        mPresenter?.sendFollowAnchorMsg(userVoBaseInfo)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendGuardAnchorMsg(event: LiveEvent.SendGuardAnchorEvent){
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
        if (event.sendType == "USERS") {
            mChatMsgProvider?.sendNormalSingleMsgWithCmdObj(event.toChatUserName, event.rootObj) { }
        } else {
            mChatMsgProvider?.sendNormalGroupMsgWithCmdObj(event.toChatUserName, event.rootObj) { }
        }
    }

    @Subscribe
    fun refreshUserInfoAfterLogin(event: LoginStatusEvent){
    }

    /**
     * With no threadMode, EventBus delivers on the posting thread. This handler builds and shows a
     * dialog, so the event must be posted from the main thread.
     */
    @Subscribe
    fun switchStreamingScoutce(event: LiveSwitchSourceEvent){
        val dialog = SwitchStreamingScourceDialog(this)
        dialog.mConfirmCall = {
            // 申请屏幕录制权限，结果在 onActivityResult 中处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mMediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                // This shows the system consent screen. The answer comes back through
                // onActivityResult under REQUEST_CODE.
                startActivityForResult(mMediaProjectionManager?.createScreenCaptureIntent(), REQUEST_CODE)
            }
        }
        dialog.show()
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 is handled here; every other result goes to super alone.
        if(requestCode == REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    //Android5.0以上的版本
                    mMediaProjection = mMediaProjectionManager?.getMediaProjection(resultCode, data!!)
                }

                // ZegoScreenCaptureFactory：使用 Zego SDK 内置推流方式
                screenCaptureFactory = ZegoScreenCaptureFactory()
                screenCaptureFactory?.setMediaProjection(mMediaProjection)

                if (screenCaptureFactory != null){
                    mPresenter?.setVideoCaptureFactory(screenCaptureFactory!!)
                }

                // The capture factory is handed to the presenter before publishing is scheduled,
                // so the delayed publish uses screen capture on the local texture view.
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

    /**
     * Back never finishes the activity directly; it always asks through the quit dialog. quitRoom
     * goes through this same path.
     */
    override fun onBackPressed() {
        showQuitDialog(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeRoomMode(event: LiveEvent.ChangeRoomModeEvent){
        Timber.tag("TAG")
        Timber.d("取消交友模式了，以后分模块开发")
    }

}
