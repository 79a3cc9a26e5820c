/*
 * Hosts a chat-room "square": once the activity exists, it asks the server for a room for a region
 * code and swaps in an EaseChatFragment bound to that room, recording the room id and square id.
 * Picking another province in AreaDialog re-runs the same request, and incoming gift commands are
 * filtered against the last selected area. EventBus subscribers handle @-mentions, opening the
 * gift dialog, hiding the keyboard and showing the user's own gifts through GiftBothBarrageHelper.
 * State such as mLastSelectArea, toChatUsername and mHasChatList is shared between these paths.
 * Registration happens in onCreate, loading in onActivityCreated (after the view exists), and
 * every room seen so far has its conversation deleted on each pause.
 */
package cardiac.live.com.circle.follow.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import cardiac.live.com.circle.R
import cardiac.live.com.circle.follow.api.CircleApi
import cardiac.live.com.circle.follow.event.CircleEvent
import cardiac.live.com.circle.follow.mvp.model.CircleRequestModule
import cardiac.live.com.circle.follow.view.AreaDialog
import cardiac.live.com.circle.follow.view.CirclePersonInfoDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.bean.LocationProvince
import cardiac.live.com.livecardiacandroid.bean.SendGiftParams
import cardiac.live.com.livecardiacandroid.bean.TransportMemberBean
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.completeUrl
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.event.ChatHideKeyBoardEvent
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.fragment.BaseFragment
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.GiftBothBarrageHelper
import cardiac.live.com.livecardiacandroid.module.MemberTypeMsgEnmu
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.net.RetrofitManager
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.livecardiacandroid.view.dialog.ChatSquareGiftDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.interfaces.CustomMessageItemClickListener
import com.hyphenate.easeui.model.EaseExtensionsInfo
import com.hyphenate.easeui.ui.EaseChatFragment
import com.zhangyf.gift.RewardLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.LinkedHashSet
import java.util.UUID

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.Subscribe
import org.litepal.LitePal

import pushlish.tang.com.commonutils.others.KeyboardUtils

import timber.log.Timber

/**
 * 圈子广场的fragment
 * 第一次初始化的时候从服务器获取当前可以加入省份的房间号
 */
class CircleSquareRootFragment : BaseFragment(), EMMessageListener {
    /**
     * Replaced with a new instance each time a room loads; atSomePeople dereferences it with !!,
     * so it assumes a room has already loaded.
     */
    private var chatFragment: EaseChatFragment? = null
    /**
     * Set in getRoomId before the request returns, so it holds the requested region even when the
     * request fails; it drives both the reselection check and the gift filter.
     */
    private var mLastSelectArea: LocationProvince? = null

    /**
     * 选择区域的dialog
     */
    private var mChooseDialog: AreaDialog? = null
    /**
     * 保存当前聊天的房间号
     */
    private var toChatUsername: String? = null
    /**
     * Created lazily on the first gift event and reused afterwards.
     */
    private var giftDialog: ChatSquareGiftDialog? = null

    /**
     * Built in initGiftBarrage; onResume, onPause and onDestroy forward to it.
     */
    private var mGiftBarrageHelper: GiftBothBarrageHelper? = null
    /**
     * Filled by ARouter.inject in onCreate through the generated syringe class; every use goes
     * through ?., so it may stay null.
     */
    @JvmField
    @Autowired
    var mIChatMsgProvider: IChatMsgProvider? = null
    /**
     * Written in sendGift and read in showOwnGift, so the user's own gift barrage names whoever
     * the gift dialog was last opened for.
     */
    var mLastReceiveNickName: String? = null
    /**
     * 因为ID是唯一的，所以使用hash  可以去重复
     */
    var mHasChatList = LinkedHashSet<String?>()
    /**
     * 当前广场的id
     */
    var mCurrentSquareId: String? = null
    /**
     * Injection runs first so that mIChatMsgProvider is set before any event can use it; EventBus
     * and the chat listener are registered here and undone in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        BusUtil.registe(this)
        addCustomEMListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BusUtil.unRegiste(this)
        mGiftBarrageHelper?.onDestroy()
        EMClient.getInstance().chatManager().removeMessageListener(this)
    }

    /**
     * Inflated with the application context and no parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return View.inflate(ApplicationDelegate.INSTANCE, R.layout.fragment_root_square, null)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * 删除记录过的聊天室会话
     */
    private fun deleteConversation() {
        // One try wraps the whole loop, so an exception on one room skips the deletion of the
        // rooms after it.
        try {
            mHasChatList.forEach {
                if (!it.isNullOrEmpty()) {
                    EMClient.getInstance().chatManager().deleteConversation(it, false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * init calls requireView, so it must run after onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {//在onStart 之前执行
        super.onActivityCreated(savedInstanceState)
        init()
    }

    fun init() {
        // The first load always uses code "999999" with the name "全国", whatever region was used
        // last time.
        getRoomId("999999", name = "全国")
        initGiftBarrage()
    }

    override fun onResume() {
        super.onResume()
        mGiftBarrageHelper?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mGiftBarrageHelper?.onPause()
        // Runs on every pause, not only on exit.
        deleteConversation()
    }

    private fun initGiftBarrage() {
        // The overlay is added on top of mFragmentRootContainer; mContext!! throws if the fragment
        // has no context.
        val layout = View.inflate(ApplicationDelegate.INSTANCE, R.layout.circle_animation_item, null)
        val mCircleSquareGift = layout.findViewById<RewardLayout>(R.id.mCircleSquareGift)
        requireView().findViewById<FrameLayout>(R.id.mFragmentRootContainer).addView(layout)
        mGiftBarrageHelper = GiftBothBarrageHelper(mContext!!, mCircleSquareGift).apply {
            init()
        }
    }

    /**
     * Exact-name LitePal lookup; if there is no match or any exception occurs, it falls back to
     * "999999", the same code init uses.
     */
    private fun findCodeByName(name: String): String {
        try {
            val province = LitePal.where("name = ?", name).findFirst(LocationProvince::class.java)
            Timber.tag("TAG").d("找到当前省份；${province?.adcode}")
            if (province != null) {
                return province.adcode
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "999999"//返回到全国
    }


    fun onBackPressed() {
        if (!mCurrentSquareId.isNullOrBlank()) {//点击返回键退出
            // Fire-and-forget: the success callback is empty, a failure is only logged, and the
            // chat fragment's back handling runs without waiting for the result.
            CircleRequestModule?.quitSquqre(mCurrentSquareId, {}) {
                Timber.tag("TAG").d(it)
            }
        }
        chatFragment?.onBackPressed()
    }

    /**
     * 获取房间号  adCode 新选择的adcode
     */
    private fun getRoomId(adCode: String, name: String) {
        // A fresh LocationProvince holds only the code and name that were requested.
        this.mLastSelectArea = LocationProvince().apply {
            this.adcode = adCode
            this.name = name
        }
        RetrofitManager.getRetrofit().create(CircleApi::class.java)
            .getChatRoomNumber(adCode, name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On status 200, null data yields a null room id, which addFragment still records
                // and loads.
                if (it.statusCode == 200) {
                    mCurrentSquareId = it.data?.squareId
                    addFragment(it.data?.roomId, it.data?.roomName)//加载fragment，配置聊天的属性，和传递过来的值
                } else {
                    val mContext = mContext
                    val message = it.message
                    if (!message.isNullOrEmpty()) {
                        if (message.contains("509")) {
                            if (message.contains("https", true) || message.contains("http", true)) {
                                return@subscribe
                            }
                        }
                    } else {
                        return@subscribe
                    }
                    // The toast goes to mContext if it is an Activity, otherwise to the foreground
                    // activity if there is one; the mismatch is always logged.
                    if (mContext is Activity) {
                        ToastUtils.showToast(mContext, message)
                    } else {//不是baseactivity的子类 -------
                        val foregroundActivity: Activity? = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                        if (foregroundActivity != null) {
                            ToastUtils.showToast(foregroundActivity, message)
                        }
                        Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                    }
                }
            }, {
                val mContext = mContext
                val message = it.message
                // The same silencing rule as the non-200 branch, applied to the throwable's
                // message.
                if (!message.isNullOrEmpty()) {
                    if (message.contains("509")) {
                        if (message.contains("https", true) || message.contains("http", true)) {
                            return@subscribe
                        }
                    }
                } else {
                    return@subscribe
                }
                if (mContext is Activity) {
                    ToastUtils.showToast(mContext, message)
                } else {//不是baseactivity的子类 -------
                    val foregroundActivity: Activity? = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                    if (foregroundActivity != null) {
                        ToastUtils.showToast(foregroundActivity, message)
                    }
                    Timber.tag("TAG").e("context不是baseacitivyt的子类 ----$mContext")
                }
            })
    }

    /**
     * 接收到消息后刷新房间号，信息
     */
    private fun addFragment(roomId: String?, roomName: String?) {
        toChatUsername = roomId
        // Duplicate ids collapse in the set, so re-entering a room does not add a second entry.
        mHasChatList.add(roomId)
        val bundle = Bundle().apply {
            putString("userId", toChatUsername)
            // chatType 3 and from_tag "square" are read by EaseChatFragment to configure itself as
            // the square chat.
            putInt("chatType", 3)//聊天的类型
            putSerializable(
                "attributes",
                generateAttributes(roomName)
            )
            putString("from_tag", "square")
        }
        // The right-hand title text opens the area picker, and avatar clicks are wired before the
        // fragment is attached.
        chatFragment = EaseChatFragment().apply {
            arguments = bundle
            setRightTextListener {
                showAreaDialog()
            }
            setupListener(this)
        }
        // The new chat fragment replaces whatever is in mSquareContainer; commit is asynchronous.
        childFragmentManager.beginTransaction().replace(R.id.mSquareContainer, chatFragment!!).commit()
    }

    /**
     * 增加头像点击事件----目前仅仅做头像点击，不做其他事情
     */
    private fun setupListener(chatFragment: EaseChatFragment) {
        chatFragment.setmCustomItemListener(object : CustomMessageItemClickListener {
            override fun avatarClick(message: EMMessage) {
                // The XDUserInfo string attribute is parsed as EaseExtensionsInfo JSON, and its id
                // opens the profile dialog.
                val extension = message.getStringAttribute("XDUserInfo")
                val jsonObject = GsonUtil.toJsonObject(extension, EaseExtensionsInfo::class.java)
                showPersonInfo(jsonObject.id)
            }
        })
    }

    private fun showPersonInfo(id: String) {
        val mContext = mContext
        val circlePersonInfoDialog = CirclePersonInfoDialog(mContext, id)
        circlePersonInfoDialog.show()
    }

    private fun generateAttributes(roomName: String?): EaseChatFragment.AttributeBuilder {
        // Every room gets the same white background, the fixed title "嗨聊大厅" and a back icon.
        return EaseChatFragment.AttributeBuilder()
            .setBgColor(resources.getColor(R.color.white))
            .setCenterTitle("嗨聊大厅")
            .setLeftImage(R.drawable.icon_back)
    }

    private fun showAreaDialog() {
        // A new dialog is built on each open, preselected with the last requested area.
        mChooseDialog = AreaDialog(mContext)
        mChooseDialog!!.setInitArea(mLastSelectArea)
        mChooseDialog!!.setOnItemSelectListener(object : AreaDialog.OnItemSelectListener {
            override fun onItemSelcted(process: LocationProvince?) {
                refreshChatRoom(process)
            }
        })
        mChooseDialog!!.show()
    }

    private fun refreshChatRoom(process: LocationProvince?) {
        //新选择的如果和之前选择的省份一致则不刷新
        val lastSelectArea = this.mLastSelectArea
        // Example: last area 110000, user picks 110000 → return with no request; user picks 999999
        // → getRoomId("999999", its name).
        if (lastSelectArea != null && lastSelectArea.adcode == process!!.adcode) {
            return
        }
        getRoomId(process!!.adcode, process.name)
    }

    @Subscribe
    fun atSomePeople(atEvent: CircleEvent.AtEvent) {
        Timber.tag("TAG").d("at某人${atEvent}.id")
        // The text is "@" plus the name, addressed to the current room id.
        val message = EMMessage.createTxtSendMessage("@" + atEvent.name, toChatUsername)
        message.setChatType(EMMessage.ChatType.ChatRoom)
        // It is marked as a chat-room message with RECEIVE direction, and the chat fragment's
        // status callback is attached so its list reflects the send.
        message.setDirection(EMMessage.Direct.RECEIVE)
        mIChatMsgProvider?.fillInExtensions(message)
        message.setMessageStatusCallback(chatFragment!!.messageStatusCallback)
        EMClient.getInstance().chatManager().sendMessage(message)
    }

    @Subscribe
    fun sendGift(sendEvent: CircleEvent.SendGiftEvent) {
        // Events without a receiver id are ignored.
        if (TextUtils.isEmpty(sendEvent.userId)) {
            return
        }
        if (giftDialog == null) {
            giftDialog = ChatSquareGiftDialog()
        }

        giftDialog?.let {
            // Links the dialog to the current room id through its adCode field.
            it.adCode = toChatUsername//进行关联
            this.mLastReceiveNickName = sendEvent.receiveName
            it.userName = getSharePrefrences().getString("nickname", "")
            it.userAvatar =
                completeUrl(
                    getSharePrefrences().getString("headPortraitUrl", "")
                )
            // Fresh params with only the receiver id set, followed by reset(), so a reused dialog
            // does not carry the previous selection.
            it.mParams =
                SendGiftParams()
                    .setReceiverMemberId(sendEvent.userId)
            it.reset()
            // Assumes the host context is a BaseActivity; any other context throws
            // ClassCastException.
            it.show((mContext as BaseActivity<*>).supportFragmentManager, "")
        }
    }

    /**
     * 点击软键盘  隐藏键盘
     */
    @Subscribe
    fun hideSoftInput(chatHideKeyBoardEvent: ChatHideKeyBoardEvent) {
        // Same BaseActivity cast as sendGift.
        KeyboardUtils.hideSoftInput(mContext as BaseActivity<*>)
    }

    /**
     * 自己发送的-------
     */
    @Subscribe
    fun showOwnGift(sendGiftEvent: CommonEvent.ChatSquareGiftEvent) {
        val barrageBean = GiftBarrageBean().apply {
            val sendParams = sendGiftEvent.params
            // The id is the hash of commodityLifeTimerId, so repeated sends of the same item share
            // one barrage id.
            this.theGiftId = sendParams.commodityLifeTimerId.hashCode()
            this.userName = sendGiftEvent.userName
            this.giftName = sendParams.giftName
            // The sender's avatar comes from the same stored headPortraitUrl that the gift dialog
            // uses.
            this.theSendGiftSize = sendParams.buyNum
            this.giftImg = sendParams.giftImage
            this.userAvatar = completeUrl(
                getSharePrefrences().getString("headPortraitUrl", "")
            )
            this.receiveUserName = mLastReceiveNickName//当前送的那个人的昵称
            this.theGiftStay = 2500L
        }
        //将礼物消息设置为自动清除 ----
        mGiftBarrageHelper!!.updateBean(barrageBean)
    }

    private fun handleDetail(originalMessage: EMMessage) {
        // The cast holds because handleDetail is only reached from onCmdMessageReceived.
        val cmdBody = originalMessage.body as EMCmdMessageBody
        // Unparseable action JSON returns early; only MEMBER messages with the CIRCLE_GIFT subtype
        // go on.
        val resultEntity = GsonUtil.toJsonObject(cmdBody.action(), TransportMsgRootObj::class.java) ?: return
        if (resultEntity.xdType == ChatMessageTypeEnum.MEMBER.value) {
            //判断出是那个类型的成员消息
            if (resultEntity.memberBean?.xdSubType == MemberTypeMsgEnmu.CIRCLE_GIFT.value) {
                resolveMemberGift(resultEntity.memberBean)
            }
        }
    }

    /**
     * 收到广场礼物的处理方式
     */
    private fun resolveMemberGift(memberBean: TransportMemberBean?) {
        val memberGiftBean = memberBean?.memberGiftBean
        // Example: current area 999999 with a gift for 110000 of type 2 → dropped; the same gift
        // with type 4 → shown anyway.
        if (memberBean?.adcode != this@CircleSquareRootFragment.mLastSelectArea?.adcode
            && memberBean?.type != 4
        ) {//非当前选择的区域不展示礼物效果
            Timber.tag("TAG").d("当前的adcode:${memberBean?.adcode}   上一次选择的adcode:${this@CircleSquareRootFragment.mLastSelectArea?.adcode}")
            return
        }
        val giftAnim = GiftBarrageBean().apply {
            // A random id gives every received gift its own barrage entry.
            this.theGiftId = UUID.randomUUID().hashCode()
            this.userName = memberGiftBean?.donorName
            this.giftName = memberGiftBean?.giftName
            this.theSendGiftSize = memberGiftBean?.useNum ?: 0
            this.giftImg = memberGiftBean?.fullBaseEffectsUrl
            this.receiveUserName = memberGiftBean?.receiverName//接收者的昵称
            this.userAvatar = memberGiftBean?.donorFullHeadPortraitUrl
            this.theGiftStay = 2500L
        }
        //将礼物消息设置为自动清除 ----
        mGiftBarrageHelper!!.updateBean(giftAnim)
    }

    override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
        // Each message is handled in its own task posted with zero delay rather than inline in the
        // listener.
        messages!!.forEach { message ->
            postDelayMessage({
                handleDetail(message)//处理礼物信息
            }, 0)
        }
    }

    /**
     * Only command messages are handled here; the remaining callbacks do nothing.
     */
    override fun onMessageReceived(messages: MutableList<EMMessage>?) {
    }

    override fun onMessageChanged(message: EMMessage?, change: Any?) {
    }

    override fun onMessageDelivered(messages: MutableList<EMMessage>?) {
    }

    override fun onMessageRead(messages: MutableList<EMMessage>?) {
    }

    override fun onMessageRecalled(messages: MutableList<EMMessage>?) {
    }
}
