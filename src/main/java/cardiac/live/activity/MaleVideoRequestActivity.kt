/*
 * Drives a one-to-one video call screen for the MALE_GOD message type. The MaleMediaPresenter does
 * the call work, and it calls back through the IMaleVideoView overrides to get surfaces,
 * attributes, the media provider and the engine resolver, and to swap the bottom panel as the call
 * status changes. Call attributes are read as JSON from the "dataStr" extra of the launching
 * intent. Lifecycle events are forwarded to the presenter. Leaving the call always goes through
 * finishActivity, which tears the presenter down, waits 1500 ms, notifies the single chat provider
 * and then closes.
 */
package cardiac.live.activity

import android.content.Intent
import android.graphics.Bitmap
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cardiac.live.bean.TransportAttributesBean
import cardiac.live.bean.TypeTokenBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.TransportMaleBean
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.config.banRepeatClick
import cardiac.live.com.livecardiacandroid.config.showToast
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.arouterservice.ISingleChatProvider
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.main.R
import cardiac.live.com.userprofile.mvp.model.MaleStatusEnum
import cardiac.live.module.MainModule
import cardiac.live.module.provider.IMaleMediaQnEngineResolver
import cardiac.live.module.provider.IMediaCostRequestProvider
import cardiac.live.module.provider.ImlMaleVideoZgoteResolver
import cardiac.live.mvp.presenter.IMaleVideoModel
import cardiac.live.mvp.presenter.IMaleVideoView
import cardiac.live.mvp.presenter.MaleMediaPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zhangyf.gift.RewardLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.order_video_request_layout.*
import pushlish.tang.com.commonutils.others.ImageUtils
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Registered with ARouter under this path so other modules can start it by route. The class is
 * open so subclasses can override cancelWhenCalling.
 */
@Route(path = "/main/maleVideo")
open class MaleVideoRequestActivity : BaseActivity<MaleMediaPresenter>(), IMaleVideoView {


    override fun getGiftLayout(): RewardLayout {
        return mMaleGift
    }

    override fun getAttributes(): TransportAttributesBean {
        return intent.getCustomAttributes()
    }

    /**
     * Parses the JSON string in the "dataStr" extra into TransportAttributesBean. The receiver is
     * nullable, and a null intent passes a null string to GsonUtil.
     */
    private fun Intent?.getCustomAttributes(): TransportAttributesBean {
        return GsonUtil.toJsonObject(this?.getStringExtra("dataStr"), TransportAttributesBean::class.java)
    }

    /**
     * Builds an incoming "calling" message for the presenter from the new intent. It has a fresh
     * random UUID as id, the order id, the inviter set to the attribute memberId, sub-type
     * IS_CALLING and type MALE_GOD. setIntent is not called, so getAttributes still reads the
     * intent that first started the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val attributes = intent.getCustomAttributes()
        val memberId = attributes.memberId
        val rootObj = TransportMsgRootObj().apply {
            id = UUID.randomUUID().toString()
            this.maleGodBean = TransportMaleBean().apply {
                orderId = attributes.orderId
                inviterMemberId = attributes.memberId
                xdSubType = MaleStatusEnum.IS_CALLING.value
            }
            this.xdType = ChatMessageTypeEnum.MALE_GOD.value
        }
        mPresenter?.onNewIntent(memberId,rootObj)
    }

    override fun getContext(): BaseActivity<*> {
        return this
    }

    /**
     * The background is first set to plain black so the blurred avatar is not shown behind a
     * video. Status 0 shows the remote surface and hides the background. Any other value does the
     * reverse.
     */
    override fun remoteCameraStatusChange(status: Int) {
        mVideoRequestBackground.setImageResource(R.color.black)
        if (status == 0) {
            showCameraView(
                remoteSurface,
                mVideoRequestBackground
            )
        } else {
            hideCameraView(
                remoteSurface,
                mVideoRequestBackground
            )
        }
    }

    override fun getResourceId(): Int {
        return R.layout.order_video_request_layout
    }

    /**
     * mPresenter stays null until this runs, which is why every later use goes through a safe
     * call.
     */
    override fun init() {
        mPresenter = MaleMediaPresenter(this, IMaleVideoModel())
        mPresenter?.init()
    }

    override fun getLocalSurface(): TextureView? {

        return mMaleLocalVideoSurface
    }

    override fun onResume() {
        super.onResume()
        mPresenter?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mPresenter?.onPause()

    }

    override fun onStop() {
        super.onStop()
        mPresenter?.onStop()
    }

    /**
     * The presenter, the engine and then the media are released before super.onDestroy, so views
     * and the window are still attached while the presenter cleans up.
     */
    override fun onDestroy() {
        mPresenter?.onDestroy()
        mPresenter?.destroyEngine()
        mPresenter?.onDestroyMedia()
        super.onDestroy()
    }

    /**
     * Full screen and keep-screen-on are set up before the content view is inflated, so the call
     * screen stays lit while it waits or rings.
     */
    override fun initBeforeSetContentView() {
        Timber.tag("TAG").d("已经开启屏幕解锁")
        fullScreen()
        MainModule.keepScreenLightOn(window, this)
    }

    override fun getRemoteSurface(): TextureView {
        return mMaleRemoteVideoSurface
    }
    /**
     * A Kotlin property named remoteSurface would normally compile to getRemoteSurface(), which
     * would clash with the function above. JvmName gives these private getters other JVM names.
     */
    @get:JvmName("remoteSurfaceBridge") private val remoteSurface: TextureView get() = getRemoteSurface()
    @get:JvmName("localSurfaceBridge") private val localSurface: TextureView? get() = getLocalSurface()

    override fun getVideoBackgroundView(): View {
        return mVideoRequestBackground
    }

    /**
     * A null member returns at once and leaves the screen unchanged. The avatar URL is used twice:
     * once for the round avatar, and once downloaded, blurred with ImageUtils.fastBlur and set as
     * the full-screen background. A failed download only logs the URL.
     */
    override fun displayDetail(it: MineMemberInfoBean.DataBean?) {
        it ?: return
        ImageUtil.loadImage(it.fullHeadPortraitUrl, mOrderVoiceAvatar)
        mOrderVoiceName.text = it.nickname
        ImageUtil.downLoadImage(it.fullHeadPortraitUrl, { bitmap: Bitmap? ->
            val fastBlur = ImageUtils.fastBlur(mContext, bitmap, 1f, 30f)
            mVideoRequestBackground.setImageBitmap(fastBlur)
        }, { url ->
            Timber.tag("TAG").e(url)
        })

    }

    /**
     * Inflates the in-call control panel and wires its buttons to the presenter. It also starts
     * the presenter countdown, whose text updates go into mOrderVoiceTime. Each toggle button
     * reads the current state from the presenter and flips it. If the presenter is null, the state
     * is read as false, so a tap tries to mute.
     */
    override fun addProcessingView(it: MineMemberInfoBean.DataBean?, mIsReceiver: Boolean) {
        mOrderVoiceHint.text = "正在热聊中"
        //正在通话中
        val inflate =
            View.inflate(ApplicationDelegate.INSTANCE, R.layout.male_inviter_processing, null)
        val mOrderVoiceTime = inflate.findViewById<TextView>(R.id.mOrderVoiceTime)
        val mOrderVoiceMuteVoice = inflate.findViewById<ImageView>(R.id.mOrderVoiceMuteVoice)
        val mOrderVoiceCancel = inflate.findViewById<ImageView>(R.id.mOrderVoiceCancel)
        val mOrderVoiceMuteLoud = inflate.findViewById<ImageView>(R.id.mOrderVoiceMuteLoud)
        val mOrderVoiceMuteVideo = inflate.findViewById<ImageView>(R.id.mOrderVoiceMuteVideo)
        val mOrderVoiceGift = inflate.findViewById<ImageView>(R.id.mOrderVoiceGift)
        val mOrderReverseCamera = inflate.findViewById<ImageView>(R.id.mOrderReverseCamera)
        // A 1500 ms click throttle keeps quick taps from sending several gifts.
        mOrderVoiceGift.banRepeatClick(1500L) {
            mPresenter?.sendGift()
        }
        mPresenter?.startCountDown { timeLeft ->
            mOrderVoiceTime.text = timeLeft
        }
        mOrderReverseCamera.setOnClickListener {
            mPresenter?.switchCamera()
        }
        mOrderVoiceMuteVideo.setOnClickListener {
            // When video is muted, it unmutes and shows the local surface over the preload view.
            // Otherwise it mutes and shows the preload view. The icon is swapped to match the new
            // state.
            val mutedVideo = mPresenter?.muteVideoStatus ?: false
            if (mutedVideo) {
                mPresenter?.muteLocalVideo(false)
                showCameraView(localSurface, mLocalPreloadView)
                mOrderVoiceMuteVideo.setImageResource(R.drawable.handsome_icon_hit)
            } else {
                mPresenter?.muteLocalVideo(true)
                hideCameraView(localSurface, mLocalPreloadView)
                mOrderVoiceMuteVideo.setImageResource(R.drawable.handsome_icon_display)

            }
        }
        mOrderVoiceMuteVoice.setOnClickListener {
            // This toggles the local microphone. The icon shows the enabled or disabled voice
            // state after the change.
            val muteAudio = mPresenter?.muteLocalAudioStatus ?: false
            if (muteAudio) {
                //需要恢复
                mPresenter?.muteLocalAudio(false)
                mOrderVoiceMuteVoice.setImageResource(R.drawable.handsome_icon_voice)
            } else {
                //需要静音
                mPresenter?.muteLocalAudio(true)
                mOrderVoiceMuteVoice.setImageResource(R.drawable.handsome_icon_voice_disabled)

            }
        }
        mOrderVoiceMuteLoud.setOnClickListener {
            // This flips the presenter's remote audio flag through muteRemoveVoice, in the same
            // way as the local audio toggle.
            val muteAudio = mPresenter?.muteRemoteAudioStatus ?: false
            if (muteAudio) {
                //需要恢复
                mPresenter?.muteRemoveVoice(false)
                mOrderVoiceMuteLoud.setImageResource(R.drawable.handsome_icon_hf)
            } else {
                //需要静音
                mPresenter?.muteRemoveVoice(true)
                mOrderVoiceMuteLoud.setImageResource(R.drawable.handsome_icon_hf_disabled)
            }
        }

        // The 5000 ms throttle keeps a second tap from sending another cancel command before the
        // activity closes.
        mOrderVoiceCancel.banRepeatClick(5000L) {
            "取消视频".showToast()
            cancelWhenCalling()
        }

        mOrderVoiceBottomContainer.addView(inflate)
    }

    /**
     * The local message is saved first, then the cancel command is sent with type MALE_GOD and
     * sub-type CANCEL_MEDIA_IMMEDATELY, and then the activity finishes. Subclasses can override
     * this to change how a live call ends.
     */
    protected open fun cancelWhenCalling() {
        mPresenter?.saveLocalMsgToDataBase()
        mPresenter?.sendCancelCmdMsg(ChatMessageTypeEnum.MALE_GOD.value, MaleStatusEnum.CANCEL_MEDIA_IMMEDATELY.value)
        finishActivity()
    }

    /**
     * The container is cleared first so only one status panel is shown at a time. Status 1 is the
     * waiting state: a receiver gets reject and accept buttons, and an inviter gets only a
     * cancel-order button. Status 2 shows the in-call controls for both sides. Any other status
     * leaves the container empty.
     */
    override fun addStatusView(
        isReceiver: Boolean,
        status: Int,
        mMemberInfo: MineMemberInfoBean.DataBean?
    ) {
        mOrderVoiceBottomContainer.removeAllViews()
        if (isReceiver) {
            when (status) {
                1 -> {
                    //邀请你视频通话
                    mOrderVoiceHint.text = "邀请你视频通话..."
                    val contentView = View.inflate(
                        ApplicationDelegate.INSTANCE,
                        R.layout.receiver_waitting,
                        null
                    )
                    val mCancelVoice = contentView.findViewById<View>(R.id.mCancelVoice)
                    val mApprovalVoice = contentView.findViewById<View>(R.id.mApprovalVoice)
                    mCancelVoice.banRepeatClick(5000) {
                        Timber.tag("TAG").d("拒绝视频")
                        // Both buttons stop the ringing before they report the choice. Reject
                        // sends status 1 to changeOrderVoiceStatus and accept sends status 2.
                        mPresenter?.mMaleMediaEngineResolver?.stopPlayCalling()
                        mPresenter?.changeOrderVoiceStatus(1)
                    }
                    mApprovalVoice.banRepeatClick(5000) {
                        Timber.tag("TAG").d("同意视频")
                        mPresenter?.mMaleMediaEngineResolver?.stopPlayCalling()
                        mPresenter?.changeOrderVoiceStatus(2)
                    }
                    mOrderVoiceBottomContainer.addView(contentView)
                }
                2 -> {
                    addProcessingView(mMemberInfo, isReceiver)
                }
            }
        } else {
            when (status) {
                1 -> {
                    mOrderVoiceHint.text = "正在等待对方接受邀请"
                    val contentView =
                        View.inflate(ApplicationDelegate.INSTANCE, R.layout.inviter_waitting, null)
                    // The inviter can only cancel the pending order here. The same 5000 ms
                    // throttle guards against sending it twice.
                    val mCancelVoice = contentView.findViewById<View>(R.id.mCancelVoice)
                    mCancelVoice.banRepeatClick(5000) {
                        Timber.tag("TAG").d("取消订单")
                        mPresenter?.cancelMaleOrder()
                    }
                    mOrderVoiceBottomContainer.addView(contentView)
                }
                2 -> {
                    addProcessingView(mMemberInfo, isReceiver)
                }
            }
        }
    }

    /**
     * Looks up the media cost provider by ARouter path. A missing service comes back as null
     * through the nullable cast.
     */
    override fun createMediaProvider(): IMediaCostRequestProvider? {
        return ARouter.getInstance().build("/mainService/maleMedia")
            .navigation() as IMediaCostRequestProvider?
    }

    /**
     * Copies the room, stream, sub-type and inviter fields from the message's maleGodBean. If
     * rootObj or maleGodBean is null, every field of the token is null.
     */
    override fun getTypeToken(rootObj: TransportMsgRootObj?): TypeTokenBean {
        return TypeTokenBean(
            rootObj?.maleGodBean?.roomId,
            rootObj?.maleGodBean?.streamId,
            rootObj?.maleGodBean?.xdSubType,
            rootObj?.maleGodBean?.inviterMemberId
        )
    }

    /**
     * Only messages whose type equals MALE_GOD are accepted as belonging to this screen.
     */
    override fun assertTypeIsCorrect(type: Int?): Boolean {
        return type == ChatMessageTypeEnum.MALE_GOD.value
    }

    override fun getXdType(): Int {
        return ChatMessageTypeEnum.MALE_GOD.value
    }


    /**
     * The presenter is shut down at once. The close is delayed 1500 ms on the main thread, which
     * leaves room for the cancel toast and any final messages. Then the single chat provider is
     * told the call ended and the activity finishes. The cast to ISingleChatProvider is non-null,
     * so a missing service throws inside the subscriber.
     */
    override fun finishActivity() {
        mPresenter?.onDestroy()
        Observable.timer(1500, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val service =
                    ARouter.getInstance().build("/userService/userSingleChat").navigation()
                        as ISingleChatProvider
                service.singleChatSuccess()
                finish()
            }
    }

    /**
     * Only type 2, the accepted state, hides the center info. INVISIBLE keeps its layout space,
     * while hideVoiceHint uses GONE and removes it.
     */
    override fun agreeStatus(type: Int) {
        if (type == 2) {
            mCenterContainer.visibility = View.INVISIBLE
        }
    }

    override fun hideVoiceHint() {
        mCenterContainer.visibility = View.GONE
    }

    override fun createMediaEngineResolver(): IMaleMediaQnEngineResolver? {
        return ImlMaleVideoZgoteResolver()
    }

    /**
     * Both helpers accept null views, which matters for getLocalSurface, whose return type is
     * nullable. They always set the camera view and its placeholder to opposite visibility.
     */
    fun showCameraView(cameraView: View?, placeHolderView: View?) {
        cameraView?.visibility = View.VISIBLE
        placeHolderView?.visibility = View.GONE
    }

    fun hideCameraView(cameraView: View?, placeHolderView: View?) {
        placeHolderView?.visibility = View.VISIBLE
        cameraView?.visibility = View.GONE
    }

    override fun hideWaitingView() {
    }

    /**
     * This screen always runs in video mode. The presenter can use this to tell it apart from a
     * voice-only screen.
     */
    override fun isVideo(): Boolean {
       return true
    }

    /**
     * Back presses are consumed without calling super, so the call can only be left through the
     * cancel, reject or order-cancel flows.
     */
    override fun onBackPressed() {
        // 通话界面不响应返回键
    }
}
