/*
 * Shows a one-to-one chat with the user whose id arrives in the chat_single_id extra, with an
 * order panel above the chat and a gift animation layer over it. init reads the id, sets up the
 * header and asks UserProfileModule for the order tied to this chat. Only when that call succeeds
 * are the order panel and the EaseChatFragment added; a failed lookup shows the error and leaves
 * no fragment. Gifts reach the animation layer by three routes: the EventBus SingleChatEvent, IM
 * command messages, and normal IM messages that the injected IChatMsgProvider recognises as
 * carrying a command object. The bus and IM listener registrations made in init are undone in
 * onDestroy.
 */
package cardiac.live.com.userprofile.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.ApplicationDelegate.Companion.INSTANCE
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.bean.MineMemberInfoBean
import cardiac.live.com.livecardiacandroid.bean.TransportMemberBean
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.config.addCustomEMListener
import cardiac.live.com.livecardiacandroid.config.completeUrl
import cardiac.live.com.livecardiacandroid.config.excludeNull
import cardiac.live.com.livecardiacandroid.config.getCustomImUserId
import cardiac.live.com.livecardiacandroid.config.getOriginalUserId
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.config.getUserInfoFromDataBase
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.removeCustomEMListener
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.GiftBothBarrageHelper
import cardiac.live.com.livecardiacandroid.module.MemberTypeMsgEnmu
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.RouteUtils
import cardiac.live.com.livecardiacandroid.utils.ToastUtils
import cardiac.live.com.userprofile.R
import cardiac.live.com.userprofile.UserProfileUtils
import cardiac.live.com.userprofile.bean.OrderDetailBean
import cardiac.live.com.userprofile.bean.SkillDetailBean
import cardiac.live.com.userprofile.event.UserprofileEvent
import cardiac.live.com.userprofile.mvp.model.UserProfileModule
import cardiac.live.com.userprofile.module.AbsEaseChatFragmentHelper
import cardiac.live.com.userprofile.view.OrderStatusView
import cardiac.live.com.userprofile.view.dialog.DeleteMsgDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.ui.EaseChatFragment
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.zhangyf.gift.RewardLayout

import java.util.UUID

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

@Route(path = "/userinfo/chatOrder")
class ChatOrderActivity : BaseActivity<DefaultPresenter>(), CustomEMMessageListener {

    override
    fun getResourceId() = R.layout.chat_order_layout

    /**
     * Target user id as read from the intent; it is used raw for the profile and order lookups and
     * converted with getCustomImUserId only when handed to the chat fragment.
     */
    var mTargetUserId: String? = null
    /**
     * Created only in the success callback of getOrderStaus, so it stays null while the lookup is
     * pending or after it fails.
     */
    private var mSinglechatFragment: EaseChatFragment? = null//单聊fragment
    private var mGiftBarrageHelper: GiftBothBarrageHelper? = null//弹幕

    /**
     * Filled asynchronously by getTargetUserinfo and read only for the receiver nickname in
     * receiveGift, which stays null until the lookup returns.
     */
    var mTargetUserInfo: MineMemberInfoBean.DataBean? = null

    /**
     * Order matters here. inject fills mIChatMsgProvider before IM messages can arrive, and
     * mTargetUserId must be read before initHeader and the lookups use it. The IM listener is
     * added last, after initGiftBarrage has created the helper that the gift handlers dereference
     * with !!.
     */
    override fun init() {
        ARouter.getInstance().inject(this)
        BusUtil.registe(this)
        mTargetUserId = intent.getStringExtra("chat_single_id")
        initHeader()
        getOrderStaus()
        initGiftBarrage()
        getTargetUserinfo()
        addCustomEMListener(this)
    }

    private fun getTargetUserinfo() {
        UserProfileModule.getMemberInfo(mTargetUserId, {
            mTargetUserInfo = it
        }, {
            handleErrorMsg(it)
        })
    }

    /**
     * 提示错误信息，带链接的509错误不提示
     */
    private fun handleErrorMsg(msg: String?) {
        val context = mContext!!
        if (!msg.isNullOrEmpty()) {
            // Because && binds tighter than ||, the toast is skipped only when the text contains
            // 509 and also http or https. For example, a 509 message holding a web address is
            // silent, a 509 message without one is shown, and any message without 509 is shown.
            if (!msg.contains("509") || !msg.contains("https", true) && !msg.contains("http", true)) {
                if (context is Activity) {
                    ToastUtils.showToast(context, msg)
                } else {
                    // When mContext is not an Activity, the toast goes to whatever foreground
                    // activity the application delegate reports, and the context is logged.
                    ApplicationDelegate.delegateInstance?.foregroundActivity?.let {
                        ToastUtils.showToast(it, msg)
                    }
                    Timber.tag("TAG")
                    Timber.e("context\u4e0d\u662fbaseacitivyt\u7684\u5b50\u7c7b ----$context")
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Filled by ARouter.getInstance().inject in init. If no provider is registered it stays null,
     * and onMessageReceived then treats every message as plain.
     */
    @Autowired
    @JvmField
    var mIChatMsgProvider: IChatMsgProvider? = null

    private fun initHeader() {
        mHeadView!!.setLeftImage(R.drawable.icon_back, View.OnClickListener { onBackPressed() })
        mHeadView!!.setRightImage(R.drawable.live_icon_people, View.OnClickListener {
            ProfileUserInfoDetailActivity.goToDetail(mTargetUserId!!)
        })
        // The title comes from the locally stored user record, so an absent record gives an empty
        // title instead of waiting for the network lookup.
        val userInfoFromDataBase = getUserInfoFromDataBase(mTargetUserId)
        mHeadView!!.setCenterTitle(userInfoFromDataBase?.getNickName() ?: "")
    }


    /**
     * Rebuilds the top panel from scratch. A null order shows the request card built from the
     * order_transport_obj intent extra; a non-null order shows OrderStatusView. If the extra does
     * not parse, or the order state is outside 1 to 3, the method returns after clearing and the
     * panel stays empty.
     */
    private fun addOrderLayout(it: OrderDetailBean.DataBean?) {
        topContainer.removeAllViews()
        val view: View
        if (it == null) {
            val request = GsonUtil.toJsonObject(intent.getStringExtra("order_transport_obj")
                    , SkillDetailBean.DataBean::class.java) ?: return
            view = createRequestOrderView(request)
        } else {
            if (!coundShowOrder(it)) return
            view = OrderStatusView(it, this, View.inflate(INSTANCE, R.layout.order_status_layout, null)).also {
                it.mTargetUserId = this.mTargetUserId
            }
        }
        topContainer.addView(view)
    }

    /**
     * Only states 1, 2 and 3 get a status panel; for example, state 4 yields false.
     */
    private fun coundShowOrder(it: OrderDetailBean.DataBean): Boolean {
        return it.state == 1 || it.state == 2 || it.state == 3
    }

    private val topContainer: FrameLayout
        get() = findViewById(R.id.mOrderTopContainer)


    /**
     * Card for a skill that has no order yet: the skill name, then the price followed by 币/ and
     * the unit text from UserProfileUtils.getUnitDesc.
     */
    private fun createRequestOrderView(skill: SkillDetailBean.DataBean): View {
        @SuppressLint("InflateParams") val inflate = View.inflate(INSTANCE, R.layout.request_order_layout, null)
        val mOrderTypeName = inflate.findViewById<TextView>(R.id.mOrderTypeName)
        val mOrderUnitName = inflate.findViewById<TextView>(R.id.mOrderUnitName)
        val mOrderNow = inflate.findViewById<TextView>(R.id.mOrderNow)
        mOrderTypeName.text = skill.detailsName
        //内容
        mOrderUnitName.excludeNull("${skill.price}币/${UserProfileUtils.getUnitDesc(skill.units, skill.quantity)}")
        //点我下单
        mOrderNow.setOnClickListener {
            // Tapping opens the make-order screen with the skill serialised to JSON, then goes
            // back, which the fragment handles when one is present.
            val navigationResult = RouteUtils.routeNavigationResult("/userinfo/makeOrder")
            navigationResult.withString("userinfo_makeorder", GsonUtil.toJsonStr(skill)).navigation()
            onBackPressed()
        }
        return inflate
    }

    @SuppressLint("CommitTransaction")
    private fun addFragment(userId: String?, orderInfo: OrderDetailBean.DataBean?) {
        // The fragment gets the IM-side id from getCustomImUserId, not the raw target id;
        // onAvatarClick maps it back with getOriginalUserId.
        val id = getCustomImUserId(userId)
        val bundle = Bundle()
        bundle.putString("userId", id)
        bundle.putInt("chatType", 1)

        mSinglechatFragment = EaseChatFragment()
        mSinglechatFragment?.also {
            // No order gives bottom button type 2 and an existing order gives type 1. These are
            // the same two cases addOrderLayout uses to choose between the request card and the
            // status panel.
            if (orderInfo == null) {
                //未下单的订单
                it.setBottomButtonType(2)
            } else {
                //正在上课的
                it.setBottomButtonType(1)
            }
            it.arguments = bundle
            // Listeners are attached before the transaction commits, so the fragment already has
            // them when it is created.
            setupHelper()
            supportFragmentManager.beginTransaction()
                    .replace(R.id.mChatSingleContainer, it)
                    .commit()
        }
    }

    private fun setupHelper() {
        // The fragment's own title bar is hidden once its activity is created, leaving mHeadView
        // as the only title bar.
        mSinglechatFragment!!.setmOnActivityCreatedListener(object : EaseChatFragment.OnActivityCreatedListener {
            override fun onActivityCreated() {
                mSinglechatFragment!!.hideTitleBar()
            }
        })
        mSinglechatFragment?.setChatFragmentHelper(object : AbsEaseChatFragmentHelper() {
            // Long-pressing a bubble shows its text in DeleteMsgDialog. Confirming removes the
            // message from the SDK conversation by id, then refreshes the list so the bubble
            // disappears.
            override fun onMessageBubbleLongClick(message: EMMessage?) {
                // 消息内容
                val msg = message.getMsgContent()
                // 删除消息
                val deletemessage = DeleteMsgDialog(mContext!!)
                deletemessage.setMsgContent(msg)
                deletemessage.show()
                deletemessage.setDeleteCall {
                    val delete = message?.conversationId()
                    val eMConversation = EMClient
                            .getInstance().chatManager().getConversation(delete)
                    eMConversation
                            .removeMessage(message?.getMsgId())//删除SDK中的消息
                    mSinglechatFragment?.refreshList()//内部fragment刷新UI
                }
            }

            override fun onAvatarClick(username: String?) {
                super.onAvatarClick(username)
                val realUserId = getOriginalUserId(username)
                RouteUtils.routeNavigationResult("/userinfo/detail").
                        withString("user_id", realUserId).navigation()
            }
        })
    }

    /**
     * 获取聊天内容
     */
    private fun EMMessage?.getMsgContent(): CharSequence {
        try {
            // A null message or a non-text body makes this cast throw. The exception is caught and
            // empty text is returned, so the dialog shows no content.
            val txtBody = this?.getBody() as EMTextMessageBody
            return EaseSmileUtils.getSmiledText(INSTANCE, txtBody.getMessage())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Back is handed to the chat fragment when there is one, so whether the activity closes depends
     * on the fragment; the order button and TerminalChatEvent close it this way too. Without the
     * fragment (the order lookup failed) the activity closes itself.
     */
    override fun onBackPressed() {
        mSinglechatFragment?.onBackPressed() ?: super.onBackPressed()
    }

    private fun initGiftBarrage() {
        // Must run before any gift path fires, because receiveGift and resolveMemberGift call
        // updateBean through !!.
        mGiftBarrageHelper = GiftBothBarrageHelper(mContext!!, findViewById<RewardLayout>(R.id.mSingleChatGift))
        mGiftBarrageHelper!!.init()
    }

    /**
     * Pause, resume and destroy are forwarded to the barrage helper so its animations follow the
     * activity lifecycle.
     */
    override fun onPause() {
        super.onPause()
        mGiftBarrageHelper?.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the bus registration and IM listener from init, so no events reach this activity
        // after destruction.
        BusUtil.unRegiste(this)
        mGiftBarrageHelper?.onDestroy()
        removeCustomEMListener(this)
    }

    override fun onResume() {
        super.onResume()
        mGiftBarrageHelper?.onResume()
    }

    /**
     * Runs on the main thread. The donor shown is the local user, with the avatar taken from the
     * headPortraitUrl preference, and the receiver is the chat target.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveGift(event: CommonEvent.SingleChatEvent) {
        val refreshGiftList = GiftBarrageBean().also {
            val params = event.params
            // The id is derived from commodityLifeTimerId, so events with the same value produce
            // the same id, unlike resolveMemberGift, which draws a random id per message.
            it.theGiftId = params.commodityLifeTimerId.hashCode()
            it.userName = event.userName
            it.giftName = params.giftName
            it.theSendGiftSize = params.buyNum
            it.giftImg = params.giftImage
            it.userAvatar = completeUrl(getSharePrefrences().getString("headPortraitUrl", ""))
            it.receiveUserName = mTargetUserInfo?.nickname
            // 停留2.5s
            it.theGiftStay = 2500
        }
        mGiftBarrageHelper!!.updateBean(refreshGiftList)
    }

    @Subscribe
    fun changeOrderViewEvent(event: UserprofileEvent.ReplaceOrderViewEvent) {
        // Swaps the top panel to the request card from the intent extra, whatever order is
        // currently shown.
        addOrderLayout(null)
    }

    @Subscribe
    fun finishActivity(event: UserprofileEvent.TerminalChatEvent) {
        // Closes through onBackPressed so the fragment gets the back event first.
        onBackPressed()
    }


    /**
     * The panel and the fragment are added only on success, both from the same order object; on
     * failure only the error toast appears.
     */
    private fun getOrderStaus() {
        UserProfileModule.getOrderDetailFromChat(mTargetUserId, {
            addOrderLayout(it)
            addFragment(mTargetUserId, it)//添加聊天的fragment
        }, {
            handleErrorMsg(it)
        })
    }


    private fun handleDetail(originalMessage: EMMessage) {
        run {
            // Reads the command action as JSON, and text that does not parse returns from
            // handleDetail through the elvis inside run. Only member-type messages with the gift
            // subtype go further.
            val transportChildRootObject = GsonUtil.toJsonObject((originalMessage.getBody() as EMCmdMessageBody).action(),
                    TransportMsgRootObj::class.java) ?: return

            if (transportChildRootObject.xdType == ChatMessageTypeEnum.MEMBER.getValue()) {
                if (transportChildRootObject.memberBean?.xdSubType == MemberTypeMsgEnmu.GIFT.getValue()) {
                    resolveMemberGift(transportChildRootObject.memberBean)
                }
            }
        }
    }

    private fun resolveMemberGift(memberBean: TransportMemberBean?) {
        val memberGiftBean = memberBean?.memberGiftBean
        //判断是否是自己收到礼物
        val receiverMemberId = getSharePrefrences().getString("id", "")
        if (memberGiftBean?.receiverMemberId != receiverMemberId) {
            return
        }

        val refreshGiftList = GiftBarrageBean().also {
            // A random id is drawn for each message, so repeated identical gifts still get
            // distinct ids.
            it.theGiftId = UUID.randomUUID().hashCode()
            it.userName = memberGiftBean?.donorName
            it.giftName = memberGiftBean?.giftName
            it.theSendGiftSize = memberGiftBean?.useNum
            it.giftImg = memberGiftBean?.fullBaseEffectsUrl
            it.receiveUserName = memberGiftBean?.receiverName
            it.userAvatar = memberGiftBean?.donorFullHeadPortraitUrl
            // 停留2.5s
            it.theGiftStay = 2500
        }
        mGiftBarrageHelper!!.updateBean(refreshGiftList)
    }


    /**
     * 处理特殊的CMDmsg
     * 这个只是用在单聊的时候
     */
    fun handCmdMsgs(rootObj: TransportMsgRootObj?) {
        //会话界面收到 礼物消息的处理
        if (rootObj?.xdType == ChatMessageTypeEnum.MEMBER.getValue() &&
                rootObj?.memberBean?.xdSubType == MemberTypeMsgEnmu.GIFT.getValue()) {
            // This is the same member-gift test as handleDetail, applied to command objects pulled
            // out of normal messages by onMessageReceived.
            resolveMemberGift(rootObj?.memberBean)
        }
    }


    //cmd
    override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
        // Every command message from the IM SDK goes through handleDetail.
        messages?.forEach {
            handleDetail(it)
        }
    }

    //普通
    override fun onMessageReceived(messages: MutableList<EMMessage>?) {
        messages!!.forEach {
            // Each normal message is queued through postDelayMessage with zero delay. Inside, the
            // provider decides whether the message carries a command object, and a missing
            // provider counts as no.
            postDelayMessage({
                val normalMsgContainCmdObj = mIChatMsgProvider?.isNormalMsgContainCmdObj(it) ?: false
                if (normalMsgContainCmdObj) {
                    val rootObj = mIChatMsgProvider?.getCmdObjFromNormalEMMessage(it)
                    handCmdMsgs(rootObj)
                }
            }, 0L)
        }
    }

}
