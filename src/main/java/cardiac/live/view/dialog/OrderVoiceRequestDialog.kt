/*
 * Runs a one-to-one voice call tied to an order, for either the caller or the receiver, using a
 * Qiniu RTC engine for audio and Hyphenate command messages for call signalling. When the dialog
 * is created, init builds the engine, registers both listeners, loads the other member's profile
 * and builds the bottom controls for the current role and status. The caller also sends the voice
 * request and starts a no-answer timer. Replies arrive as command messages that handleDetail hands
 * to resolveOrderDetail, which joins the room, closes after a short delay or dismisses. Once the
 * room connects, mStatus becomes 2, audio is published and the controls switch to the in-call view
 * with a running clock. mUserId, mIsReceiver and mOrderBean must be set before the dialog is
 * shown, and dismiss releases the listener, the engine and all three timers.
 */
package cardiac.live.view.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.bean.TransportOrderInfo
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.removeCustomEMListener
import cardiac.live.com.livecardiacandroid.module.CommonRequestModule
import cardiac.live.com.livecardiacandroid.module.CustomQNEventListener
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ImageUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.BaseDialog
import cardiac.live.com.main.R
import cardiac.live.com.userprofile.mvp.model.OrderStatusEnum
import cardiac.live.com.userprofile.mvp.model.UserProfileModule

import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone

import pushlish.tang.com.commonutils.others.ImageUtils

import timber.log.Timber

/**
 * 语音通话请求弹框
 */
class OrderVoiceRequestDialog(context: Context) : BaseDialog(context), CustomEMMessageListener, CustomQNEventListener {


    var mQNToken: String? = null
    /**
     * Created in init and destroyed in dismiss; dismiss and the mute buttons dereference it with
     * !!, so they rely on onCreate having run first.
     */
    private var mEngine: com.qiniu.droid.rtc.QNRTCEngine? = null
    /**
     * Supplies the memberId sent when the receiver accepts or refuses, so it must be set before
     * show().
     */
    var mOrderBean: TransportOrderInfo? = null

    //等待时间
    var mWaitTimer: Timer? = null
    var mRootData: ApplyMediaResultBean.DataBean? = null
    /**
     * False means this side places the call. It selects the bottom layout, decides whether
     * applyVoice runs, and decides which order messages resolveOrderDetail acts on.
     */
    var mIsReceiver = false
    var mCountDownTimer: Timer? = null
    // 1:请求中 ，2：通话中
    var mStatus: Int = 1
    /**
     * Bound to the main looper; timer threads and SDK callbacks post through it so that views and
     * call state change on the UI thread.
     */
    var mHandler = Handler(Looper.getMainLooper())
    /**
     * Elapsed call seconds. It is never reset, so restarting startCountDown continues from the
     * previous value.
     */
    var mCountDownTime = 0
    var mMemberInfo: MineMemberInfoBean.DataBean? = null
    /**
     * Both mute flags mirror what was last sent to the engine, so each button click inverts the
     * engine call and swaps the icon.
     */
    var mMuteLocalVoice = false
    var mMuteRemote = false


    init {
        // Runs in the constructor, before onCreate, so the enter and exit animation applies from
        // the first show.
        window.setWindowAnimations(R.style.DialogTranslateAnimation)
    }

    /**
     * Ticks once per second starting immediately, on a Timer thread. Only the expiry branch is
     * posted to the main handler, and the timer is cancelled by dismiss or when the call is
     * accepted.
     */
    private fun startComputeWaitTime() {
        mWaitTimer = Timer()
        mWaitTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // From 180, the first tick runs at 0 s, so the value reaches 0 after about 179 s.
                // After that, every further tick posts the no-answer path again while mStatus is
                // still 1, until the timer is cancelled.
                mWaitAnswerTime--
                if (mWaitAnswerTime <= 0) {
                    if (mStatus == 1) {
                        // 对方始终未应答
                        mHandler.post {
                            showTip(mContext, "对方无应答")
                            cancelVoiceOrder()
                            dismiss()
                        }
                    }
                }
            }

        }, 0, 1 * 1000)
    }

    private fun displayDetail(it: MineMemberInfoBean.DataBean?) {
        it?.let {
            mMemberInfo = it
            ImageUtil.loadImage(it.fullHeadPortraitUrl, findViewById<CircleImageView>(R.id.mOrderVoiceAvatar))
            findViewById<TextView>(R.id.mOrderVoiceName).text = it.nickname

            ImageUtil.downLoadImage(url = it.fullHeadPortraitUrl, call = {
                //高斯模糊
                var blurBitmap = ImageUtils.fastBlur(mContext, it, 1F, 30F)
                findViewById<ImageView>(R.id.mVoiceRequestBackground).setImageBitmap(blurBitmap)
            }, error = {
                Timber.tag("TAG")
                Timber.e(it)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.order_voice_request_layout)
        // Back and outside touches cannot close the dialog, so it ends only through the buttons,
        // peer messages or the timers.
        setCancelable(false)
        init()
    }

    /**
     * Cancels any previous clock before starting a new one, so two timers never both increment
     * mCountDownTime; the first tick comes after one second.
     */
    private fun startCountDown(call: ((String?) -> Unit)? = {}) {
        mCountDownTimer?.cancel()
        mCountDownTimer = Timer()
        mCountDownTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                mHandler.post {
                    mCountDownTime += 1
                    if (call != null) {
                        // Seconds are turned into epoch milliseconds and read back through
                        // Calendar field 12 (MINUTE) and field 13 (SECOND). The Shanghai offset is
                        // whole hours, so neither field shifts. For example, 75 gives 75000 ms, so
                        // minute 1 and second 15 give "01:15". Hours are not shown, so 3675 also
                        // gives "01:15".
                        var time = mCountDownTime * 1000
                        val calendar = Calendar.getInstance()
                        calendar.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
                        calendar.timeInMillis = time.toLong()
                        val minute = calendar.get(12)
                        val second = calendar.get(13)

                        call(
                            (if (minute < 1) "00"
                            else (if (minute in 0..9)
                                ("0" + minute.toString())
                            else (minute.toString()))) +
                                    ":" + (if (second < 10) "0" + second else second.toString())
                        )
                    }
                }
            }

        }, 1 * 1000, 1 * 1000)
    }


    /**
     * Called from onCreate after setContentView, because addStatusView and loadUserInfo look up
     * views in that layout.
     */
    fun init() {
        //七牛云的会话
        mEngine = com.qiniu.droid.rtc.QNRTCEngine.createEngine(ApplicationDelegate.INSTANCE)
        mEngine!!.setEventListener(this)
        addCustomEMListener(this)

        loadUserInfo()
        addStatusView()

        // Only the caller sends the request; the receiver waits for the user to press accept or
        // refuse.
        if (!mIsReceiver) {
            //发起语音
            applyVoice()
        }
    }

    private fun loadUserInfo() {
        UserProfileModule.getMemberInfo(mUserId, {
            displayDetail(it)
        }) {
            showTip(mContext, it)
        }
    }

    private fun applyVoice() {
        CommonRequestModule.applyVoiceByOrder(mUserId, {
            mRootData = it
            // The no-answer countdown begins only after the server accepted the request; on
            // failure only a tip is shown and the dialog stays open.
            startComputeWaitTime()

        }) { code: Int?, s: String? ->
            showTip(mContext!!, s)
        }
    }


    var mUserId: String? = null
    /**
     * Seconds the caller waits for an answer: 3 × 60 = 180.
     */
    var mWaitAnswerTime = 3 * 60

    /**
     * 根据当前状态添加底部视图
     */

    private fun addStatusView() {
        // The container is cleared first because this runs again when the room connects, and the
        // in-call view must replace the waiting view, not stack under it.
        findViewById<FrameLayout>(R.id.mOrderVoiceBottomContainer).removeAllViews()
        if (mIsReceiver) {
            //对方邀请我语音
            when (mStatus) {
                1 -> {
                    findViewById<TextView>(R.id.mOrderVoiceHint).text = "邀请你语音通话..."
                    var voiceReceiverWaitting =
                        View.inflate(
                            ApplicationDelegate.INSTANCE,
                            R.layout.voice_receiver_waitting,
                            null
                        )
                    var cancelVoice = voiceReceiverWaitting.findViewById<View>(R.id.mCancelVoice)
                    var approvalVoice =
                        voiceReceiverWaitting.findViewById<View>(R.id.mApprovalVoice)
                    // Type 1 dismisses the dialog once the server confirms; type 2 joins the room
                    // with the token the server returns.
                    cancelVoice.setOnClickListener {
                        changeOrderVoiceStatus(1)
                    }
                    approvalVoice.setOnClickListener {
                        changeOrderVoiceStatus(2)
                    }
                    findViewById<FrameLayout>(R.id.mOrderVoiceBottomContainer).addView(
                        voiceReceiverWaitting
                    )
                }
                2 -> {
                    addProcessingView()
                }
            }

        } else {
            //我发起的语音
            when (mStatus) {
                1 -> {
                    findViewById<TextView>(R.id.mOrderVoiceHint).text = "正在等待对方接受邀请"
                    val inviterWaitting =
                        View.inflate(ApplicationDelegate.INSTANCE, R.layout.inviter_waitting, null)
                    inviterWaitting.findViewById<View>(R.id.mCancelVoice)
                        .setOnClickListener {
                            cancelVoiceOrder()
                        }
                    findViewById<FrameLayout>(R.id.mOrderVoiceBottomContainer).addView(
                        inviterWaitting
                    )
                }
                2 -> {
                    addProcessingView()
                }
            }

        }

    }

    /**
     * The dialog is dismissed only when the cancel request succeeds; on failure a tip is shown and
     * it stays open.
     */
    internal fun cancelVoiceOrder() {
        CommonRequestModule.cancelVoiceByOrder(mUserId, {
            dismiss()
        }) {
            showTip(mContext, it)
        }

    }

    /**
     * Used only by the receiver; after type 2 the in-call view appears later, when
     * onRoomStateChanged reports CONNECTED.
     */
    private fun changeOrderVoiceStatus(type: Int) {
        CommonRequestModule.changeOrderVoiceStatus(mOrderBean?.memberId, type, {
            if (type == 2) {
                mEngine!!.joinRoom(it?.qiniuRoomToken)
            } else {
                dismiss()
            }

        }) {
            showTip(mContext!!, it)
        }
    }

    /**
     * 提示信息：带链接的 509 错误不提示，非 Activity 的 context 则使用前台 Activity
     */
    private fun showTip(context: Context?, msg: String?) {
        // Null or empty messages show nothing.
        if (msg.isNullOrEmpty()) {
            return
        }
        // A message is skipped when it contains "509" together with "http" in any letter case; the
        // "https" test is already covered by the "http" test.
        if (msg.contains("509") && (msg.contains("https", true) || msg.contains("http", true))) {
            return
        }
        // Toasts need an Activity. Otherwise the foreground Activity from the application delegate
        // is used when there is one, and the fallback is always logged.
        if (context is Activity) {
            ToastUtils.showToast(context, msg)
        } else {
            val activity = ApplicationDelegate.delegateInstance?.foregroundActivity
            if (activity != null) {
                ToastUtils.showToast(activity, msg)
            }
            Timber.tag("TAG")
            Timber.e("context不是baseacitivyt的子类 ----$context")
        }
    }

    private fun addProcessingView() {
        // The nickname comes from mMemberInfo; if the profile has not loaded yet, the template
        // prints "null".
        findViewById<TextView>(R.id.mOrderVoiceHint).text = "正与${mMemberInfo?.nickname}热聊中"
        var inviterProcessing =
            View.inflate(ApplicationDelegate.INSTANCE, R.layout.inviter_processing, null)
        var timeText = inviterProcessing.findViewById<TextView>(R.id.mOrderVoiceTime)
        var muteVoice = inviterProcessing.findViewById<android.widget.ImageView>(R.id.mOrderVoiceMuteVoice)
        var cancelVoice = inviterProcessing.findViewById<android.widget.ImageView>(R.id.mOrderVoiceCancel)
        var muteLoud = inviterProcessing.findViewById<android.widget.ImageView>(R.id.mOrderVoiceMuteLoud)
        // The callback runs inside the main-thread post in startCountDown, so it can set the
        // TextView directly.
        startCountDown {
            timeText.text = it
        }
        muteVoice.setOnClickListener {
            if (mMuteLocalVoice) {
                mEngine!!.muteLocalAudio(false)
                muteVoice.setImageResource(R.drawable.handsome_icon_voice)
            } else {
                mEngine!!.muteLocalAudio(true)
                muteVoice.setImageResource(R.drawable.handsome_icon_voice_disabled)
            }
            mMuteLocalVoice = !mMuteLocalVoice
        }

        muteLoud.setOnClickListener {
            if (mMuteRemote) {
                mEngine!!.muteRemoteAudio(false)
                muteLoud.setImageResource(R.drawable.handsome_icon_hf)
            } else {
                mEngine!!.muteRemoteAudio(true)
                muteLoud.setImageResource(R.drawable.handsome_icon_hf_disabled)
            }
            mMuteRemote = !mMuteRemote
        }

        // Hanging up only dismisses locally; the peer sees onRemoteUserLeft once this side leaves
        // the room.
        cancelVoice.setOnClickListener {
            dismiss()

        }
        findViewById<FrameLayout>(R.id.mOrderVoiceBottomContainer).addView(
            inviterProcessing
        )
    }

    /**
     * The dialog closes first, then the message listener is removed, the RTC room is left and the
     * engine destroyed. All three timers are cancelled so no later tick posts to a dismissed
     * dialog.
     */
    override fun dismiss() {
        super.dismiss()
        removeCustomEMListener(this)
        mEngine!!.leaveRoom()
        mEngine!!.destroy()
        mTimer?.cancel()
        mCountDownTimer?.cancel()
        mWaitTimer?.cancel()

    }

    /**
     * The caller joins the room on agree, while the receiver joins through changeOrderVoiceStatus.
     * Refuse is handled only on the caller's side and cancel only on the receiver's side.
     */
    private fun resolveOrderDetail(orderBean: TransportOrderInfo?) {
        var xdSubType = orderBean?.xdSubType
        if (xdSubType == OrderStatusEnum.AGREE_VOICE.value) {
            //同意语音请求，我 是发起者，则加入房间
            if (!mIsReceiver) {
                mEngine!!.joinRoom(orderBean?.qiniuRoomToken)
                // Stops the no-answer timer so an accepted call is not cancelled when the 180
                // seconds run out.
                mWaitTimer?.cancel()
            }

        } else if (xdSubType == OrderStatusEnum.REFUSE_VOICE.value) {
            //拒绝语音请求，我 是发起者
            if (!mIsReceiver) {
                showTip(
                    mContext!!,
                    "对方拒绝与你通话"
                )
                // Closes after mWaitTime seconds rather than at once.
                countDownFinish();
            }
        } else if (xdSubType == OrderStatusEnum.CANCEL_VOICE.value) {
            //取消语音请求，我 是接收者
            if (mIsReceiver) {
                showTip(mContext!!, "对方取消了通话")
                dismiss()
            }
        }
    }


    /**
     * 关闭弹框前的等待秒数
     */
    var mWaitTime: Int = 1
    var mTimer: Timer? = null

    /**
     * Stops the call clock and then dismisses on the main thread. With mWaitTime at 1, the first
     * tick at 1 s brings it to 0 and dismisses. mWaitTime is not restored, so a later call also
     * closes at the first tick.
     */
    private fun countDownFinish() {
        mTimer?.cancel()
        mCountDownTimer?.cancel()
        mTimer = Timer()
        mTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                mWaitTime--
                if (mWaitTime <= 0) {
                    mHandler.post {
                        dismiss()
                        // Here "this" is the TimerTask, so the task cancels itself after posting
                        // dismiss.
                        this.cancel()
                    }
                }
            }
        }, 1000, 1000)
    }


    /**
     * 处理单人语音订单:
     * 单人语音的发起者和接收者都会收到透传消息
     */
    internal fun handleDetail(originalMessage: EMMessage) {
        // The command action string is parsed as JSON; if parsing yields null the message is
        // ignored. Only objects whose xdType is 21 reach resolveOrderDetail.
        var body1 = originalMessage.body as EMCmdMessageBody
        var transpoortMsgRootObj = GsonUtil.toJsonObject(
            body1.action(),
            TransportMsgRootObj::class.java
        ) ?: return
        //订单类型
        if (transpoortMsgRootObj.xdType == 21) {
            resolveOrderDetail(transpoortMsgRootObj.orderBean)
        }

    }


    /**
     * Each message is posted to the main handler, so handleDetail and the views it changes run on
     * the UI thread.
     */
    override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
        Timber.tag("TAG")
        Timber.d("打印单人聊天透传消息:$messages")
        messages!!.forEach {
            mHandler.post() {
                handleDetail(it)
            }
        }
    }

    override fun onMessageChanged(message: EMMessage?, change: Any?) {

    }

    override fun onMessageDelivered(messages: MutableList<EMMessage>?) {

    }

    override fun onMessageRead(messages: MutableList<EMMessage>?) {
    }

    override fun onMessageRecalled(messages: MutableList<EMMessage>?) {
    }

    override fun onMessageReceived(messages: MutableList<EMMessage>?) {

    }

    /**
     * When the peer leaves, this side also closes after the short countdownFinish delay.
     */
    override fun onRemoteUserLeft(remoteUserId: String?) {
        //在单人语音的时候，如果对方断开连接，则自己也要挂断
        mHandler.post() {
            countDownFinish()
        }
    }


    /**
     * Only CONNECTED is handled. On the main thread it switches to status 2, starts sending local
     * audio and rebuilds the bottom view into the in-call controls.
     */
    override fun onRoomStateChanged(state: com.qiniu.droid.rtc.QNRoomState?) {
        if (state == com.qiniu.droid.rtc.QNRoomState.CONNECTED) {
            mHandler.post {
                mStatus = 2
                mEngine!!.publishAudio()
                addStatusView()
            }
            Timber.tag("TAG")
            Timber.d("单人语音聊天房间已经连接")
        }
    }
}
