/*
 * Runs one side of a paid one-to-one voice or video call, as caller or callee. init reads the call
 * attributes from the view, then injects the chat provider and registers for events and IM
 * messages. It also starts the ring tone, starts the caller's answer timeout and prepares the
 * media engine through the resolver. Incoming IM messages are parsed into TransportMsgRootObj and
 * go through handleDetail to resolveCmdDetail. resolveCmdDetail compares the message type with
 * statuses supplied by the view, then joins the room, opens the caller's WebSocket or finishes the
 * screen. Gift messages and gift events feed GiftBarrageHelper. onDestroy releases timers,
 * listeners and the caller's socket, while the media engine has its own teardown calls.
 */
package cardiac.live.mvp.presenter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import cardiac.live.bean.TypeTokenBean
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.ApplyMediaResultBean
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.bean.TransportChat1v1Bean
import cardiac.live.com.livecardiacandroid.bean.TransportMaleBean
import cardiac.live.com.livecardiacandroid.bean.TransportMemberBean
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.bean.TransportOrderInfo
import cardiac.live.com.livecardiacandroid.bean.TransportRootContainerObj
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.cancelObservable
import cardiac.live.com.livecardiacandroid.config.completeUrl
import cardiac.live.com.livecardiacandroid.config.getCustomImUserId
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.removeCustomEMListener
import cardiac.live.com.livecardiacandroid.config.toast
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.GiftBarrageHelper
import cardiac.live.com.livecardiacandroid.module.MemberTypeMsgEnmu
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.presenter.BasePresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.view.dialog.SingleChatGiftDialog
import cardiac.live.com.userprofile.mvp.model.MaleStatusEnum
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.module.ICustomMediaQNListener
import cardiac.live.module.provider.IMaleMediaQnEngineResolver
import cardiac.live.module.provider.IMediaCostRequestProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmField

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Being a CustomEMMessageListener lets addCustomEMListener(this) in init route IM traffic into
 * onCmdMessageReceived and onMessageReceived; removeCustomEMListener in onDestroy must stay paired
 * with it.
 */
class MaleMediaPresenter(maleVideoView: IMaleVideoView, model: IMaleVideoModel) : BasePresenter<IMaleVideoView, IMaleVideoModel>(maleVideoView, model), CustomEMMessageListener {
	val SOCKET_CONNECTION_SUCCESS = "200"
	/**
	 * True on the callee side, set from the view attributes. It decides whether applyVoice runs,
	 * which branches of resolveCmdDetail act, and whether onDestroy closes the socket.
	 */
	var mIsReceiver = false
	/**
	 * Passed unchanged to addStatusView.
	 */
	var mStatus = 1
	var mUserId: String? = null //用户id
	var mHandler: Handler = Handler(Looper.getMainLooper())
	var mCountDownTimer: Disposable? = null
	/**
	 * Seconds elapsed, raised once per countdown tick. It is not reset when startCountDown
	 * restarts, and it is saved as the duration in saveLocalMsgToDataBase.
	 */
	var mCountDownTime = 0        //已经通话了多久
	var mQNToken: String? = null
	var mMemberInfo: MineMemberInfoBean.DataBean? = null //用户信息
	var mMuteLocalVoice = false
	var mMuteRemoteVoice = false
	var mMuteVideo = false
	var orderId: String? = null
	var mMaleResult: ApplyMediaResultBean.DataBean? = null
	var memberGodId: String? = null            //男神id
	var alreadyBack = false
	/**
	 * Only assigned by connectWebsocket, which runs on the caller side.
	 */
	var mWebSocket: WebSocket? = null
	private var mGiftBarrageHelper: GiftBarrageHelper? = null
	var mWaitTimer: Disposable? = null
	/**
	 * Number of one-second ticks the caller waits for an answer before the order is cancelled.
	 */
	var mWaitAnswerTime: Int = 50
	var mIMediaRequestProvider: IMediaCostRequestProvider? = null
	var mMaleMediaEngineResolver: IMaleMediaQnEngineResolver? = null

	/**
	 * Filled by ARouter.inject in init. Until then it is null and every send through it is skipped
	 * by the safe calls.
	 */
	@Autowired
	@JvmField
	var mChatMsgProvider: IChatMsgProvider? = null

	/**
	 * Order matters: initAttributes must run first so that mUserId and mIsReceiver are set for
	 * loadUserInfo and the branch below. The resolver must exist before setIView, initMediaEngine
	 * and initCallback use it.
	 */
	fun init() {
		initAttributes()
		ARouter.getInstance().inject(this)
		BusUtil.registe(this)
		mIMediaRequestProvider = createMediaProvider()
		mMaleMediaEngineResolver = iView?.createMediaEngineResolver()
		addCustomEMListener(this)
		loadUserInfo()
		addStatusView()
		// Both sides play the calling tone, but only the caller starts the answer timeout through
		// applyVoice.
		if (!mIsReceiver) {
			applyVoice()
			mMaleMediaEngineResolver?.startPlayCalling()
		} else {
			//接受者应该开始播放响铃
			mMaleMediaEngineResolver?.startPlayCalling()
		}
		mMaleMediaEngineResolver?.setIView(iView)
		mMaleMediaEngineResolver?.initMediaEngine(mIsReceiver)
		initCallback()
		initGiftBarrage()
	}

	private fun initCallback() {
		mMaleMediaEngineResolver?.setMediaQNListener(mediaQNListener())
	}

	private fun mediaQNListener(): ICustomMediaQNListener = MaleMediaPresenterQNListener(this)

	fun initAttributes() {
		// If the view is gone, every field keeps its default: no order id and caller mode.
		val attributes = iView?.getAttributes() ?: return
		orderId = attributes.orderId
		mUserId = attributes.memberId
		memberGodId = attributes.maleGoldId
		mMaleResult = attributes.dataBean
		// A missing isReceiver flag is treated as the caller.
		mIsReceiver = attributes.isReceiver ?: false
	}

	private fun initGiftBarrage() {
		// Without a gift layout no helper is created, and every later mGiftBarrageHelper call does
		// nothing.
		val giftLayout = iView?.getGiftLayout() ?: return
		mGiftBarrageHelper = GiftBarrageHelper(iView?.getContext()!!, giftLayout)
		mGiftBarrageHelper?.init()
	}

	protected open fun createMediaProvider(): IMediaCostRequestProvider? {
		return iView?.createMediaProvider()
	}

	fun getTypeToken(rootObj: TransportMsgRootObj?): TypeTokenBean? {
		return iView?.getTypeToken(rootObj)
	}

	/**
	 * Returns null when the view is gone; resolveOrderDetail rejects only an explicit false, so
	 * null passes.
	 */
	fun assertTypeIsCorrect(xdType: Int?): Boolean? {
		return iView?.assertTypeIsCorrect(xdType)
	}

	fun onResume() {
		mMaleMediaEngineResolver?.onResume()
		mGiftBarrageHelper?.onResume()
	}

	fun onPause() {
		mMaleMediaEngineResolver?.onPause()
		mGiftBarrageHelper?.onPause()
	}

	fun onStop() {
		mMaleMediaEngineResolver?.onStop()
	}

	//加载用户信息
	private fun loadUserInfo() {
		// Results arrive in displayDetail; failures go to MaleMediaPresenterLoadUserInfo.
		UserProfileModule.getMemberInfo(mUserId, { data ->
			displayDetail(data)
		}, MaleMediaPresenterLoadUserInfo)
	}

	private fun displayDetail(data: MineMemberInfoBean.DataBean?) {
		// Cached for addProcessingView.
		mMemberInfo = data
		iView?.displayDetail(data)
	}

	open fun applyVoice() {
		startComputeWaitTime()
	}

	/**
	 * 开始计算，如果超过mWaitAnswerTime 还未收到回执消息则取消
	 */
	protected fun startComputeWaitTime() {
		// Cancelling first keeps a restart from leaving two timers running.
		cancelObservable(mWaitTimer)
		mWaitTimer = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(waitTimeConsumer())
	}

	private fun waitTimeConsumer() = Consumer<Long> {
		// Ticks count from 0 with the first one after a second, so the tick equal to 50 comes
		// about 51 seconds in; the timer then stops and the order is cancelled.
		if (it >= mWaitAnswerTime) {
			cancelObservable(mWaitTimer)
			cancelMaleOrder()
		}
	}

	/**
	 * With no order id the screen simply closes. Otherwise the server cancels the order, and the
	 * screen closes on both success and failure.
	 */
	fun cancelMaleOrder() {
		if (orderId == null) {
			iView?.finishActivity()
			return
		}
		mIMediaRequestProvider?.cancelMediaOrder(orderId, {
			//如果后台返回cancelMessageMemberBean 和 messageMemberBean字段则走native层发送消息
			sendNormalExtraMsg(it?.cancelMessageMemberBean)
			if (it?.status == 2) {
				sendNormalCmdMsg(it.messageMemberBean)
			}
			iView?.finishActivity()
		}, {
			iView?.finishActivity()

			it.toast()
		})
	}

	private fun addProcessingView() {
		iView?.addProcessingView(mMemberInfo, mIsReceiver)
	}

	//开始倒计时
	fun startCountDown(call: ((it: String) -> Unit) = {}) {
		cancelObservable(mCountDownTimer)
		// The first tick comes after one second, so the display starts at 00:01.
		mCountDownTimer = Observable.interval(1, 1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(countDownConsumer(call))
	}

	private fun countDownConsumer(call: (String) -> Unit) = Consumer<Long> {
		// Example: after 75 ticks mCountDownTime is 75 and the text is "01:15". Minutes are not
		// capped, so 3600 seconds shows "60:00".
		mCountDownTime++
		call(String.format("%02d:%02d", mCountDownTime / 60, mCountDownTime % 60))
	}

	val muteVideoStatus: Boolean
		get() = mMuteVideo

	fun muteLocalVideo(status: Boolean) {
		mMaleMediaEngineResolver?.muteLocalVideo(status)
		// Each mute setter tells the engine first and then stores the flag that the matching
		// getter reports.
		mMuteVideo = status
	}

	fun muteLocalAudio(status: Boolean) {
		mMaleMediaEngineResolver?.muteLocalVoice(status)
		mMuteLocalVoice = status
	}

	val muteLocalAudioStatus: Boolean
		get() = mMuteLocalVoice

	fun muteRemoveVoice(status: Boolean) {
		mMaleMediaEngineResolver?.muteRemoteVoice(status)
		mMuteRemoteVoice = status
	}

	val muteRemoteAudioStatus: Boolean
		get() = mMuteRemoteVoice

	internal fun addStatusView() {
		iView?.addStatusView(mIsReceiver, mStatus, mMemberInfo)
	}

	/**
	 * A type of 2 joins the room with the stream returned by the server; any other type sends the
	 * cancel message and closes the screen.
	 */
	fun changeOrderVoiceStatus(type: Int) {
		mIMediaRequestProvider?.resolveMediaRequest(orderId, type, {
			// The command message goes out in both branches before the type is checked.
			sendNormalCmdMsg(it?.messageMemberBean)
			if (type == 2) {
				mMaleMediaEngineResolver?.setOwnStreamId(it?.streamId)
				mMaleMediaEngineResolver?.joinRoom(it?.roomId, it?.streamId)
				iView?.agreeStatus(type)
			} else {
				sendNormalExtraMsg(it?.cancelMessageMemberBean)
				iView?.finishActivity()
			}
		}, {
			it.toast()
			Timber.tag("TAG")
			Timber.d(it)
			iView?.finishActivity()
		})
	}

	private fun sendNormalCmdMsg(messageMemberBean: TransportRootContainerObj?) {
		val receiver = messageMemberBean?.receiverId
		val rootObj = messageMemberBean?.rootObj
		// Only "USERS" targets get a single-user send; any other value, including a null
		// container, takes the group path.
		if (messageMemberBean?.targetTypeEnum == "USERS") {
			mChatMsgProvider?.sendNormalSingleMsgWithCmdObj(receiver, rootObj, MaleMediaPresenterSendNormalCmdMsgSuccess)
		} else {
			mChatMsgProvider?.sendNormalGroupMsgWithCmdObj(receiver, rootObj, MaleMediaPresenterSendGroupCmdMsgSuccess)
		}
	}

	private fun sendNormalExtraMsg(messageMemberBean: TransportRootContainerObj?) {
		val receiver = messageMemberBean?.receiverId
		val obj = messageMemberBean?.rootObj
		// Non-user targets are only logged, not sent.
		if (messageMemberBean?.targetTypeEnum == "USERS") {
			mChatMsgProvider?.sendNormalSingleMsgWithExtraObj(receiver, obj, MaleMediaPresenterSendNormalExtraMsgSuccess)
		} else {
			Timber.tag("TAG")
			Timber.d("暂不支持非单人群组消息")
		}
	}

	fun switchCamera() {
		mMaleMediaEngineResolver?.switchCamera()
	}

	var giftDialog: SingleChatGiftDialog? = null
	fun sendGift() {
		// Without a receiver id no dialog is shown.
		if (TextUtils.isEmpty(mUserId)) {
			return
		}
		// One dialog is reused across calls and reset before each show, with the sender's name and
		// avatar read from shared preferences.
		if (giftDialog == null) {
			giftDialog = SingleChatGiftDialog()
		}
		giftDialog?.userName = getSharePrefrences().getString("nickname", "")
		giftDialog?.userAvatar = completeUrl(getSharePrefrences().getString("headPortraitUrl", ""))
		val params = SendGiftParams().setReceiverMemberId(mUserId)
		giftDialog?.mParams = params
		giftDialog?.reset()
		(iView?.getContext() as BaseActivity<*>).let {
			giftDialog?.show(it.supportFragmentManager, "")
		}
	}

	/**
	 * Stores a local "cancelled immediately" record for this user. MALE_GOD calls fill
	 * maleGodBean, SINGLE_CHAT_1V1 calls fill singleChatBean, and other types are saved with
	 * neither.
	 */
	fun saveLocalMsgToDataBase() {
		val rootObj = TransportMsgRootObj()
		rootObj.id = UUID.randomUUID().toString()
		rootObj.xdType = iView!!.getXdType()
		val xdType = iView?.getXdType()
		if (xdType == null || xdType != ChatMessageTypeEnum.MALE_GOD.value) {
			if (xdType != null && xdType == ChatMessageTypeEnum.SINGLE_CHAT_1V1.value) {
				val chat1v1Bean = TransportChat1v1Bean()
				chat1v1Bean.xdSubType = MaleStatusEnum.CANCEL_MEDIA_IMMEDATELY.value
				// The media type is 2 for video and 1 for voice, and the duration is the
				// countdown's seconds.
				chat1v1Bean.mediaType = if (iView?.isVideo() == true) 2 else 1
				chat1v1Bean.duration = mCountDownTime.toLong() //这里需要计算用户拨打了多长时间，进行判断显示
				rootObj.singleChatBean = chat1v1Bean
			}
		} else {
			val maleBean = TransportMaleBean()
			maleBean.xdSubType = MaleStatusEnum.CANCEL_MEDIA_IMMEDATELY.value
			maleBean.mediaType = if (iView?.isVideo() == true) 2 else 1
			maleBean.duration = mCountDownTime.toLong() //这里需要计算用户拨打了多长时间，进行判断显示
			rootObj.maleGodBean = maleBean
		}
		mChatMsgProvider?.saveLocalMsgToDataBase(mUserId, rootObj)
	}

	fun destroyEngine(){
		mMaleMediaEngineResolver?.destroyEngine()
	}

	/**
	 * Timers, listeners and the gift helper are released before DestroyActivityEvent is posted.
	 * The socket is closed with code 1003 only on the caller side, the only side that opens it.
	 */
	fun onDestroy() {
		BusUtil.unRegiste(this)
		removeCustomEMListener(this)
		cancelObservable(mCountDownTimer)
		cancelObservable(mWaitTimer)
		cancelObservable(mCostTimer)
		mGiftBarrageHelper?.onDestroy()
		mGiftBarrageHelper = null
		if (!mIsReceiver) {
			mWebSocket?.close(1003, "主动关闭")
			mWebSocket = null
		}
		BusUtil.postEvent(CommonEvent.DestroyActivityEvent())
	}

	fun onDestroyMedia() {
		mMaleMediaEngineResolver?.onDestroy()
	}

	protected open fun resolveOrderDetail(rootObj: TransportMsgRootObj?) {
		// Only an explicit false drops the message; a null answer from a missing view lets it
		// through.
		if (assertTypeIsCorrect(rootObj?.xdType) == false) {
			return
		}
		val typeTokenBean = getTypeToken(rootObj)
		resolveCmdDetail(typeTokenBean)
	}

	/**
	 * The type is compared with the view's statuses in order and the first match wins; unmatched
	 * types are ignored. Only the cancel-immediately branch acts on both sides without a role
	 * check.
	 */
	protected fun resolveCmdDetail(typeTokenBean: TypeTokenBean?) {
		val type = typeTokenBean?.type
		val roomId = typeTokenBean?.roomId
		val streamId = typeTokenBean?.streamId
		val inviteMsgId = typeTokenBean?.inviteMemberId//邀请者用户信息
		if (type == iView?.getAgreeStatus()) {
			// On agreement the caller stops ringing, joins the room and opens the billing socket
			// before its answer timeout is cancelled.
			if (!mIsReceiver) {
				mMaleMediaEngineResolver?.stopPlayCalling()
				mMaleMediaEngineResolver?.setOwnStreamId(streamId)
				mMaleMediaEngineResolver?.joinRoom(roomId, streamId)
				iView?.hideVoiceHint()
				connectWebsocket()
				cancelObservable(mWaitTimer)
			}
		} else if (type == iView?.getRefuseStatus()) {
			if (!mIsReceiver) {
				if (iView?.isVideo() == true) {
					"对方拒绝与你视频".toast()
				} else {
					"对方拒绝与你聊天".toast()
				}
				countDownFinish()
			}
		} else if (type == iView?.getCancelStatus()) {
			if (mIsReceiver) {
				// The callee closes only if the cancel came from the member it is talking to.
				cancelFromStartUser(inviteMsgId)
			}
		} else if (type == iView?.getCancelImdatelyStatus()) {
			"通话被关闭".toast()
			// A forced hang-up saves the local record before the screen closes.
			saveLocalMsgToDataBase()
			iView?.finishActivity()
		} else if (type == iView?.getCallingStatus()) {
			"对方通话中".toast()
			cancelMaleOrder()
			iView?.finishActivity()
		}
	}

	/**
	 * 收费相关方法
	 */
	var mSocketTimer: Disposable? = null
	var mCostTimer: Disposable? = null
	fun startCost() {
		cancelObservable(mCostTimer)
		// The first tick is immediate and the following ones come every 60 seconds, so the
		// consumer runs at call start and then once a minute.
		mCostTimer = Observable.interval(0, 60, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).
				observeOn(AndroidSchedulers.mainThread()).subscribe(costConsumer())
	}

	private fun costConsumer() = MaleMediaPresenterStartCostConsumer(this)

	/**
	 * 发送取消的命令消息
	 */
	fun sendCancelCmdMsg(roomType: Int, status: Int) {
		val rootObj = TransportMsgRootObj()
		rootObj.id = UUID.randomUUID().toString()
		when (roomType) {
			ChatMessageTypeEnum.MALE_GOD.value -> {
				val transport = TransportMaleBean()
				transport.xdSubType = status
				rootObj.maleGodBean = transport
			}
			21 -> {
				val orderBean = TransportOrderInfo()
				orderBean.xdSubType = status
				rootObj.orderBean = orderBean
			}
			ChatMessageTypeEnum.SINGLE_CHAT_1V1.value -> {
				val chat1v1Bean = TransportChat1v1Bean()
				chat1v1Bean.xdSubType = status
				rootObj.singleChatBean = chat1v1Bean
			}
		}
		rootObj.xdType = roomType
		onNewIntent(mUserId, rootObj)
	}

	/**
	 * 连接webSocket
	 */
	private fun connectWebsocket() {
		// Only an explicit false skips the connection; a null answer from a missing view still
		// connects.
		var needConnectSocket = iView?.isNeedConnectedSocket()
		if (needConnectSocket == false) {
			Timber.tag("TAG")
			Timber.d("不需要连接websocket")
			return
		}
		val url = mIMediaRequestProvider?.buildSocketUrl(orderId)
		//构造client
		val client = OkHttpClient.Builder()
				.readTimeout(10, TimeUnit.SECONDS)
				.writeTimeout(10, TimeUnit.SECONDS)
				.connectTimeout(10, TimeUnit.SECONDS)
				.build()
		val request = Request.Builder().url(url).build()

		// The listener receives this presenter, so socket events can reach its timers and view.
		mWebSocket = client.newWebSocket(request, socketListener())
		//触发器关闭
		client.dispatcher().executorService().shutdown()
	}

	/**
	 * Billing starts on the "200" the socket sends once open; a heartbeat keeps it open, and a
	 * close from either side ends the call.
	 */
	private fun socketListener() = MaleMediaPresenterWebSocketListener(this)

	/**
	 * Sends a call command (cancel, hang-up, busy) to the member eventMsgId as a command object.
	 */
	fun onNewIntent(eventMsgId: String?, rootObj: TransportMsgRootObj?) {
		mChatMsgProvider?.sendNormalSingleMsgWithCmdObj(eventMsgId.getCustomImUserId(), rootObj, MaleMediaPresenterSendNormalCmdMsgSuccess)
	}

	//    通话结束
	fun countDownFinish() {
		// The screen closes 100 ms later on the main thread; the Disposable is not kept.
		Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()).
				observeOn(AndroidSchedulers.mainThread()).subscribe {
					iView?.finishActivity()
				}
	}

	private fun cancelFromStartUser(inviteMemberId: String?) {
		// A cancel from a different inviter is only logged.
		if (inviteMemberId == mUserId) {
			if (iView?.isVideo() == true) {
				"对方取消了视频".toast()
			} else {
				"对方取消了聊天".toast()
			}
			iView?.finishActivity()
		} else {
			Timber.tag("TAG")
			Timber.e("$inviteMemberId 取消了聊天")
		}
	}

	/**
	 * Every message goes through resolveOrderDetail first. A MEMBER message with the GIFT subtype
	 * also shows a gift barrage.
	 */
	private fun handleDetail(rootObj: TransportMsgRootObj?) {
		val xdType = rootObj?.xdType
		resolveOrderDetail(rootObj)
		if (xdType != null && xdType == ChatMessageTypeEnum.MEMBER.value) {
			if (rootObj != null) {
				if (rootObj.memberBean != null && rootObj.memberBean?.xdSubType == MemberTypeMsgEnmu.GIFT.value) {
					val memberBean = rootObj.memberBean
					resolveMemberGift(memberBean)
				}
			}
		}
	}

	private fun resolveMemberGift(memberBean: TransportMemberBean?) {
		val memberGiftBean = memberBean?.memberGiftBean
		val receiverMemberId = memberGiftBean?.receiverMemberId
		// Gifts whose receiver is not the local user, whose id comes from the "id" preference, are
		// ignored.
		if (receiverMemberId != (getSharePrefrences().getString("id",""))){
			return
		}
		val bean = GiftBarrageBean().apply {
			// A random UUID hash gives each incoming gift its own barrage id.
			theGiftId = UUID.randomUUID().hashCode()
			userAvatar = memberGiftBean?.donorFullHeadPortraitUrl
			userName = memberGiftBean?.donorName
			giftName = memberGiftBean?.giftName
			theSendGiftSize = memberGiftBean?.useNum
			giftImg = memberGiftBean?.fullBaseEffectsUrl
			theGiftStay = 2500
		}
		mGiftBarrageHelper?.updateBean(bean)
	}

	/**
	 * Shows the local user's own sent gift from the event bus on the main thread. The barrage id
	 * hashes the commodity life-timer id, so the same purchase always maps to the same id.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun receiveift(event: CommonEvent.SingleChatEvent) {
		val bean = GiftBarrageBean()
		val params = event.getParams()
		bean.theGiftId = params.getCommodityLifeTimerId().hashCode()
		bean.userName = event.getUserName()
		bean.giftName = params.getGiftName()
		bean.theSendGiftSize = params.getBuyNum()
		bean.giftImg = params.getGiftImage()
		bean.userAvatar = completeUrl(getSharePrefrences().getString("headPortraitUrl", ""))
		bean.theGiftStay = 2500
		mGiftBarrageHelper?.updateBean(bean)
	}

	/**
	 * 自定义消息接收方法
	 */
	override fun onCmdMessageReceived(messages: List<EMMessage>?) {
		// A null list throws instead of being ignored.
		if (messages == null) {
			throw NullPointerException()
		}
		messages.forEach {
			// Each body is cast to EMCmdMessageBody, and its action string is parsed as JSON into
			// TransportMsgRootObj.
			val rootObj = GsonUtil.toJsonObject((it.body as EMCmdMessageBody).action(), TransportMsgRootObj::class.java)
			handleDetail(rootObj)
		}
	}

	/**
	 * 普通消息接收方法
	 */
	override fun onMessageReceived(messages: List<EMMessage>?) {
		Timber.tag("TAG")
		Timber.d("打印单人聊天消息:$messages")
		if (messages == null) {
			throw NullPointerException()
		}
		messages.forEach {
			// Only normal messages that carry a command object are handled; all others are
			// ignored.
			if (mChatMsgProvider?.isNormalMsgContainCmdObj(it) == true) {
				val obj = mChatMsgProvider?.getCmdObjFromNormalEMMessage(it)
				handleDetail(obj)
			}

		}
	}

}
