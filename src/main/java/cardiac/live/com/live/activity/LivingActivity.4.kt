package cardiac.live.com.live.activity

import android.os.Handler
import android.view.View
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.live.R
import cardiac.live.com.live.bean.LiveJoinRoomBean
import cardiac.live.com.live.event.LiveEvent
import cardiac.live.com.live.module.LiveJoinRoomHelper
import cardiac.live.com.live.module.LiveMsgTypeEnum
import cardiac.live.com.live.module.LiveUtils
import cardiac.live.com.live.mvp.presenter.LivePresenter
import cardiac.live.com.live.view.LiveWinnerView
import cardiac.live.com.live.view.RedPacketView
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.RedPacketUpdate
import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.bean.TransportPkBean
import cardiac.live.com.livecardiacandroid.config.cancelObservable
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.GiftAnimationHelper
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.view.IView
import cardiac.live.com.testwheel.CustomPkView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import io.reactivex.disposables.Disposable
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

@Route(path = "/live/now")
class LivingActivity : BaseActivity<LivePresenter>(),IView,CustomEMMessageListener {


    @JvmField
    @Autowired
    var mIChatMsgProvider: IChatMsgProvider? =null

    var mLiveRoomInfo: LiveJoinRoomBean.DataBean?=null


    //处理礼物动画
    private var mGiftAnimationHelper: GiftAnimationHelper? = null

    /**
     * 订阅红包更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateRedPacket(bean:RedPacketUpdate){
        if (bean.isUpdate) {
            findViewById<RedPacketView>(R.id.mRedPacketView)?.getRedPacketTaskInfo()
        }
    }

    private lateinit var mHandler: Handler

    override fun onMessageReceived(messages: MutableList<EMMessage>?) {
        for (message in messages!!) {
            Timber.tag("TAG").d("BaseApplication收到消息:$message")
            // Each message is handed to mHandler instead of being handled here, so the work runs
            // on mHandler's looper; mHandler must be initialised before any callback arrives,
            // because reading an unset lateinit property throws.
            mHandler.post(ReceivedMessageTask(message,this,messages))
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
            mHandler.post(CmdMessageTask(message,this))
        }

    }

    fun handleDetail(rootObj: TransportMsgRootObj?, originalMessage: EMMessage){
        //仅用作红包增加可领取数量
        try {
            // Only RED_PACKET raises an event; a null rootObj compares unequal and is ignored.
            // updateRedPacket then receives the event on the main thread.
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

        // If mIChatMsgProvider was never injected, the check yields null rather than true, so the
        // message is skipped.
        if (mIChatMsgProvider?.isNormalMsgContainCmdObj(emMessage) == true) {
            handleDetail(mIChatMsgProvider?.getCmdObjFromNormalEMMessage(emMessage),emMessage)
        }

    }






    /**
     * 处理收到的礼物消息
     */
    private fun showGiftAnimation(fullUrl: String) {

            mGiftAnimationHelper!!.addAnimationItem(fullUrl, true)
    }

    /**
     * 显示进场动画
     */
    private fun showEnterGiftAnimation(fullUrl: String) {
        Timber.tag("TAG").d( "显示进场动画")
        mGiftAnimationHelper!!.addAnimationItemFirst(fullUrl)

    }


    private fun setupPkProcessAttributes(transportLiveObj: TransportLiveObj) {
        // pkRoomRole 2 marks this side as the receiver.
        findViewById<CustomPkView>(R.id.mLivePkProcessView).setReceiver(transportLiveObj.liveVideoPkBean?.pkRoomRole == 2)

        findViewById<CustomPkView>(R.id.mLivePkProcessView).setLeftTime(transportLiveObj.liveVideoPkBean.competitionTime.toInt())

        // Only an anchor's tap ends the PK early; for viewers the callback does nothing.
        // mLiveRoomInfo must be set when it fires.
        findViewById<CustomPkView>(R.id.mLivePkProcessView).mCancelPkCall = {
            if (LiveUtils.isAnchor(mLiveRoomInfo!!.roomRole)) {
                mPresenter?.finishEarly(transportLiveObj.liveVideoPkBean.liveVideoCompetitionId)
            }

        }

    }

    /**
     * Winner labels are cleared before the PK view is hidden and destroyed.
     */
    private fun hideProcess() {
        findViewById<LiveWinnerView>(R.id.mLiveWinnerView).removeViews()
        findViewById<CustomPkView>(R.id.mLivePkProcessView).visibility = View.INVISIBLE
        findViewById<CustomPkView>(R.id.mLivePkProcessView).destroy()

    }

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
        // The empty cancel text is set after restoreOriginalState, so the reset comes first and
        // this is the last value set for viewers.
        if (!LiveUtils.isAnchor(mLiveRoomInfo?.roomRole)) {
            //看客没取消按钮
            findViewById<CustomPkView>(R.id.mLivePkProcessView).setCancelText("")
        }
        findViewById<CustomPkView>(R.id.mLivePkProcessView).startCountDown()


    }

    fun cancelPunishment(liveCompetionId: String?) {
        mPresenter?.finishEarly(liveCompetionId)

    }


    /**
     * removeViews runs first so only one label is ever shown; any value other than 1 or 2 means a
     * draw.
     */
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
            // For pkRoomRole 1, competitionResult is used as the orientation directly: 1 shows
            // left winning, 2 shows right winning.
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
                // For pkRoomRole 2 the result is mirrored: 2 shows left, 1 shows right. The same
                // competitionResult therefore lands on opposite sides in the two rooms.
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


                // Every other pairing, including an unknown role or result, is shown as a draw.
                call?.invoke(3)
                addWinnerLabel(3)
            }
    }






    //通知聊天室显示PK进度条
    private fun sendPkCmdMsg() {
        // The CMD message carries JSON with xdType LIVE_VIDEO and xdSubType PK_SHOW_PROCESS_LINE
        // and goes to the room's chat room, so mLiveRoomInfo must be non-null.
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
        mPresenter?.showBeautyDialog()
    }

    /**
     * 订阅IM登陆成功事件
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerImLogin(event: CommonEvent.ImLoginSuccess) {
        // After IM login, room info is fetched again with the current id and password.
        LiveJoinRoomHelper(this).getJoinRoomInfo(
            mLiveRoomInfo!!.id,
            mLiveRoomInfo!!.customRoomPwd) {
            // Both copies are replaced before the refresh event and reLoginIm, so subscribers and
            // the rejoin see the new emchatRoomId.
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
        // The token is dropped if no room info is loaded yet.
        mLiveRoomInfo?.qiniuRoomToken = event.roomToken
    }


    private var mFollowAnchorTask: Disposable? = null

    /**
     * 订阅聚焦主播事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hasFocusedAnchor(event: LiveEvent.FocusedEvent) {
        // The room is marked as followed, and the pending follow task is cancelled.
        mLiveRoomInfo!!.setIsFocus(1)
        cancelObservable(mFollowAnchorTask)
    }
}
