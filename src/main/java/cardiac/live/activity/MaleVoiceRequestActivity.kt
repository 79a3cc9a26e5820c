/*
 * Acts as the view for MaleMediaPresenter. init creates the presenter with IMaleVideoModel and
 * starts it. From then on the presenter pulls what it needs back from this class: the call
 * attributes, the surfaces, the media provider, the engine resolver, the message type and the type
 * token. Lifecycle steps are forwarded to the presenter, and status changes come back through
 * addStatusView and addProcessingView, which rebuild the bottom container. Hang-up goes from
 * cancelWhenCalling into finishActivity, which stops the presenter at once and closes the screen
 * after a delay.
 */
package cardiac.live.activity

import android.content.Intent
import android.graphics.Bitmap
import android.view.TextureView
import android.view.View
import android.widget.ImageView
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
import cardiac.live.module.provider.ImlMaleVoiceZgoteResolver
import cardiac.live.mvp.presenter.IMaleVideoModel
import cardiac.live.mvp.presenter.IMaleVideoView
import cardiac.live.mvp.presenter.MaleMediaPresenter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zhangyf.gift.RewardLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.order_voice_request_layout.*
import pushlish.tang.com.commonutils.others.ImageUtils
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The voice call screen, the voice twin of MaleVideoRequestActivity: a male-god voice call here,
 * a 1v1 voice call (SingleVoiceRequestActivity) and a skill-order voice call
 * (OrderVoiceRequestActivity) in its subclasses, which change the provider, the message type and
 * the status codes. The caller waits, the receiver accepts or refuses; in the call it shows the
 * time, the microphone and speaker switches and the hang-up button.
 */
@Route(path = "/main/maleVoice")
open class MaleVoiceRequestActivity : BaseActivity<MaleMediaPresenter>(), IMaleVideoView {

    override fun getResourceId(): Int = R.layout.order_voice_request_layout

    override fun initBeforeSetContentView() {
        fullScreen()
        MainModule.keepScreenLightOn(window, this)
    }

    override fun init() {
        // The presenter must exist before any lifecycle forward below; each forward uses
        // mPresenter?., so a callback arriving before this line is skipped.
        mPresenter = MaleMediaPresenter(this, IMaleVideoModel())
        mPresenter?.init()
    }

    /**
     * Reads the activity's current intent. onNewIntent does not replace that intent, so this keeps
     * returning the first call's attributes, and a second call's attributes are read only inside
     * onNewIntent.
     */
    override fun getAttributes(): TransportAttributesBean = intent.getCustomAttributes()

    /** The call's attributes, as JSON under the "dataStr" extra. */
    private fun Intent?.getCustomAttributes(): TransportAttributesBean =
        GsonUtil.toJsonObject(this?.getStringExtra("dataStr"), TransportAttributesBean::class.java)

    /** A second call while this one is open: its caller is told this line is busy. */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // These are the incoming call's attributes, not the open call's, so orderId and memberId
        // below belong to the second caller.
        val attributes = intent.getCustomAttributes()
        val rootObj = TransportMsgRootObj().apply {
            // A random UUID gives this reply message an id of its own.
            id = UUID.randomUUID().toString()
            maleGodBean = TransportMaleBean().apply {
                orderId = attributes.orderId
                inviterMemberId = attributes.memberId
                xdSubType = MaleStatusEnum.IS_CALLING.value
            }
            xdType = ChatMessageTypeEnum.MALE_GOD.value
        }
        // The second caller's memberId and the prepared message are handed to the presenter
        // together.
        mPresenter?.onNewIntent(attributes.memberId, rootObj)
    }

    override fun getContext(): BaseActivity<*> = this

    override fun getGiftLayout(): RewardLayout? = mMaleGift

    /** The engine needs its surfaces even for a voice call; they stay hidden. */
    override fun getLocalSurface(): TextureView? = mMaleLocalVideoSurface

    override fun getRemoteSurface(): TextureView? = mMaleRemoteVideoSurface

    override fun getVideoBackgroundView(): View? = mVoiceRequestBackground

    /**
     * onResume, onPause and onStop forward to the presenter after the framework's own step;
     * onDestroy below does it the other way round.
     */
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

    override fun onDestroy() {
        // Presenter, engine and media are torn down in this order, before super.onDestroy. If the
        // screen was closed through finishActivity, the presenter's onDestroy has already run
        // once, so on that path it runs twice.
        mPresenter?.onDestroy()
        mPresenter?.destroyEngine()
        mPresenter?.onDestroyMedia()
        super.onDestroy()
    }

    override fun displayDetail(it: MineMemberInfoBean.DataBean?) {
        // A null member leaves the avatar, the name and the background unchanged.
        it ?: return
        ImageUtil.loadImage(it.fullHeadPortraitUrl, mOrderVoiceAvatar)
        mOrderVoiceName.text = it.nickname
        // The blurred background comes from a second download of the same head portrait url; if
        // that download fails, only the url is logged.
        ImageUtil.downLoadImage(it.fullHeadPortraitUrl, { bitmap: Bitmap? ->
            mVoiceRequestBackground.setImageBitmap(ImageUtils.fastBlur(mContext, bitmap, 1f, 30f))
        }, { url ->
            Timber.tag("TAG").e(url)
        })
    }

    /** 1 waiting (receiver: refuse / accept; caller: cancel), 2 in the call. */
    override fun addStatusView(isReceiver: Boolean, status: Int, mMemberInfo: MineMemberInfoBean.DataBean?) {
        // The container is emptied first, so each status call replaces the old buttons instead of
        // stacking them. A status other than 1 or 2 leaves the container empty.
        mOrderVoiceBottomContainer.removeAllViews()
        if (status == 2) {
            addProcessingView(mMemberInfo, isReceiver)
            return
        }
        if (status != 1) return
        // The receiver gets refuse and accept buttons. Both call stopPlayCalling first, then send
        // status 1 for refuse or 2 for accept.
        if (isReceiver) {
            mOrderVoiceHint.text = "邀请你语音通话..."
            val contentView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.voice_receiver_waitting, null)
            contentView.findViewById<View>(R.id.mCancelVoice).banRepeatClick(5000) {
                mPresenter?.mMaleMediaEngineResolver?.stopPlayCalling()
                mPresenter?.changeOrderVoiceStatus(1)
            }
            contentView.findViewById<View>(R.id.mApprovalVoice).banRepeatClick(5000) {
                mPresenter?.mMaleMediaEngineResolver?.stopPlayCalling()
                mPresenter?.changeOrderVoiceStatus(2)
            }
            mOrderVoiceBottomContainer.addView(contentView)
        } else {
            mOrderVoiceHint.text = "正在等待对方接受邀请"
            val contentView = View.inflate(ApplicationDelegate.INSTANCE, R.layout.inviter_waitting, null)
            contentView.findViewById<View>(R.id.mCancelVoice).banRepeatClick(5000) {
                mPresenter?.cancelMaleOrder()
            }
            mOrderVoiceBottomContainer.addView(contentView)
        }
    }

    override fun addProcessingView(it: MineMemberInfoBean.DataBean?, mIsReceiver: Boolean) {
        // Made visible again because hideVoiceHint may have set it invisible when the peer
        // accepted.
        mOrderVoiceHint.visibility = View.VISIBLE
        mOrderVoiceHint.text = "正在热聊中"
        val inflate = View.inflate(ApplicationDelegate.INSTANCE, R.layout.inviter_processing, null)
        val mOrderVoiceTime = inflate.findViewById<TextView>(R.id.mOrderVoiceTime)
        val mOrderVoiceMuteVoice = inflate.findViewById<ImageView>(R.id.mOrderVoiceMuteVoice)
        val mOrderVoiceMuteLoud = inflate.findViewById<ImageView>(R.id.mOrderVoiceMuteLoud)
        // The presenter's countdown pushes each time string into the timer text.
        mPresenter?.startCountDown { time -> mOrderVoiceTime.text = time }
        mOrderVoiceMuteVoice.setOnClickListener {
            // The icon follows the state before the click. With muteLocalAudioStatus false,
            // muteLocalAudio(true) is sent and the disabled microphone icon is shown. A null
            // presenter counts as not muted.
            val muted = mPresenter?.muteLocalAudioStatus ?: false
            mPresenter?.muteLocalAudio(!muted)
            mOrderVoiceMuteVoice.setImageResource(if (muted) R.drawable.handsome_icon_voice else R.drawable.handsome_icon_voice_disabled)
        }
        mOrderVoiceMuteLoud.setOnClickListener {
            // Works the same way for the speaker, through muteRemoteAudioStatus and
            // muteRemoveVoice.
            val muted = mPresenter?.muteRemoteAudioStatus ?: false
            mPresenter?.muteRemoveVoice(!muted)
            mOrderVoiceMuteLoud.setImageResource(if (muted) R.drawable.handsome_icon_hf else R.drawable.handsome_icon_hf_disabled)
        }
        // Shows a toast, then runs cancelWhenCalling, which subclasses can override.
        inflate.findViewById<View>(R.id.mOrderVoiceCancel).banRepeatClick(5000L) {
            "取消语音".showToast()
            cancelWhenCalling()
        }
        mOrderVoiceBottomContainer.addView(inflate)
    }

    /** Hang-up in the call: the local record, the cancel command to the peer, then the screen closes. */
    protected open fun cancelWhenCalling() {
        // The local record is saved before the cancel command goes out, and the screen closes only
        // after both.
        mPresenter?.saveLocalMsgToDataBase()
        mPresenter?.sendCancelCmdMsg(ChatMessageTypeEnum.MALE_GOD.value, MaleStatusEnum.CANCEL_MEDIA_IMMEDATELY.value)
        finishActivity()
    }

    /**
     * The provider is looked up by route path on every call; a missing service gives null.
     */
    override fun createMediaProvider(): IMediaCostRequestProvider? =
        ARouter.getInstance().build("/mainService/maleMedia").navigation() as IMediaCostRequestProvider?

    override fun getTypeToken(rootObj: TransportMsgRootObj?): TypeTokenBean = TypeTokenBean(
        rootObj?.maleGodBean?.roomId,
        rootObj?.maleGodBean?.streamId,
        rootObj?.maleGodBean?.xdSubType,
        rootObj?.maleGodBean?.inviterMemberId
    )

    /**
     * Only the MALE_GOD type passes; null or any other type gives false.
     */
    override fun assertTypeIsCorrect(type: Int?): Boolean = type == ChatMessageTypeEnum.MALE_GOD.value

    override fun getXdType(): Int = ChatMessageTypeEnum.MALE_GOD.value

    /** Like the video screen: the presenter stops now, the screen closes 1.5 s later. */
    override fun finishActivity() {
        // The presenter stops at once. After 1500 ms on the main thread, the single chat service
        // is told of the success and the activity finishes.
        mPresenter?.onDestroy()
        Observable.timer(1500, TimeUnit.MILLISECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                (ARouter.getInstance().build("/userService/userSingleChat").navigation() as ISingleChatProvider?)?.singleChatSuccess()
                finish()
            }
    }

    override fun agreeStatus(type: Int) {}

    /** The caller's "waiting" hint goes once the peer accepts. */
    override fun hideVoiceHint() {
        mOrderVoiceHint.visibility = View.INVISIBLE
    }

    override fun hideWaitingView() {}

    /**
     * Creates a new resolver object on every call.
     */
    override fun createMediaEngineResolver(): IMaleMediaQnEngineResolver? = ImlMaleVoiceZgoteResolver()

    /**
     * Returning false tells the presenter this screen is voice only.
     */
    override fun isVideo(): Boolean = false

    /** The call is left only through its buttons. */
    override fun onBackPressed() {}
}
