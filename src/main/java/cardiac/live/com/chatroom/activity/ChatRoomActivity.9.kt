package cardiac.live.com.chatroom.activity

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.text.SpannableStringBuilder
import android.widget.TextView

import cardiac.live.com.chatroom.ChatRoomUtil
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.adapter.ChatRoomBarrageAdapter
import cardiac.live.com.chatroom.adapter.ChatRoomSpeakerAdapter
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.mvp.model.ChatJoinRoomHelper
import cardiac.live.com.chatroom.mvp.model.ChatModule
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.chatroom.mvp.model.IChatBarrageMsgProvider
import cardiac.live.com.chatroom.view.ChatBarrageUserInfoDialog
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.GiftBarrageBean
import cardiac.live.com.livecardiacandroid.bean.ImBasicInfo
import cardiac.live.com.livecardiacandroid.bean.TransportMicroObj
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.config.getSharePrefrences
import cardiac.live.com.livecardiacandroid.event.CommonEvent
import cardiac.live.com.livecardiacandroid.module.GiftAnimationHelper
import cardiac.live.com.livecardiacandroid.module.GiftBarrageHelper
import cardiac.live.com.livecardiacandroid.module.UserEnterBarrageHelper
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.GsonUtil
import cardiac.live.com.livecardiacandroid.utils.ToastUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.model.EaseExtensionsInfo

import java.util.UUID

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

@Route(path = "/chat/realChat")
class ChatRoomActivity : BaseActivity<DefaultPresenter>() , CustomEMMessageListener {

    var mChatModule: ChatModule? = null
    var mChatBarrageAdapter: ChatRoomBarrageAdapter? = null
    var mCurrentRoomObj : JoinRoomBean.DataBean?=null

    /**
     * Filled by ARouter injection; while these are null, every ?. call on them is skipped.
     */
    @Autowired
    @JvmField var mChatMsgProvider : IChatMsgProvider? = null
    @Autowired
    @JvmField var mChatBarrageMsgProvider : IChatBarrageMsgProvider? = null
    
    private var mSpeakerAdapter : ChatRoomSpeakerAdapter? = null
    private var mGiftAnimationHelper : GiftAnimationHelper?=null
    private var mUserEnterBarrageHelper : UserEnterBarrageHelper ? = null
    private var mGiftBarrageHelper : GiftBarrageHelper?=null
    private var mHandler : Handler ?= null
    private val TAG : String

    var mVolumeHandler : Handler = Handler()
    val VOLUME_TYPE : Int = 1

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    init {
        TAG = this::class.java.simpleName
    }



    fun addGiftBarrage(voiceObj: TransportMicroObj) {
        val giftBarrageBean = GiftBarrageBean()
        // The id comes from the effects URL, so two gifts with the same effects URL get the same
        // id.
        giftBarrageBean.theGiftId = voiceObj.liveVoiceGiftBean.fullBaseEffectsUrl.hashCode()
        giftBarrageBean.userName = voiceObj.liveVoiceGiftBean.donorName
        giftBarrageBean.giftName = voiceObj.liveVoiceGiftBean.giftName
        giftBarrageBean.theSendGiftSize = voiceObj.liveVoiceGiftBean.useNum
        giftBarrageBean.giftImg = voiceObj.liveVoiceGiftBean.fullBaseEffectsUrl
        giftBarrageBean.userAvatar = voiceObj.liveVoiceGiftBean.donorFullHeadPortraitUrl
        giftBarrageBean.theGiftStay = 2500
        // Throws if the helper has not been assigned.
        mGiftBarrageHelper!!.updateBean(giftBarrageBean)
        showGiftAnimation(voiceObj.liveVoiceGiftBean.fullAndroidSpecialEffectsUrl)
        mChatBarrageMsgProvider?.sendGiftMsg(voiceObj)
    }


    override fun onMessageReceived(messages: List<EMMessage>) {
        Timber.tag(TAG).d("onMessageReceived:"+messages)
        var newMsgList = mutableListOf<EMMessage>()
        for(i in messages){
           Timber.tag(TAG).d("收到消息:"+i)
            // Messages carrying a command object are handled right away and never reach the
            // barrage list; all others are batched below.
            if(mChatMsgProvider?.isNormalMsgContainCmdObj(i) == true){
                val cmdObj = mChatMsgProvider?.getCmdObjFromNormalEMMessage(i)
                handleDetail(cmdObj,i)
            }else{
                newMsgList.add(i)
            }

        }
        if(newMsgList.isNotEmpty()){
            // The list and the adapter are only changed inside this posted block. Throws if
            // mHandler has not been assigned.
            mHandler!!.post {
                mChatMessageList.addAll(newMsgList)
                mChatBarrageAdapter!!.notifyDataSetChanged()
                refreshMessageList()

            }
        }



    }



    fun enterRoom(microBean: TransportMicroObj?) {
        mChatBarrageMsgProvider?.sendEnterRoomMsg(microBean)
        // The vehicle animation is queued with isAdd = false, unlike gift animations.
        showGiftAnimation(microBean?.fullAndroidVehicleFileUrl,false)
        // Nobility is checked before VIP, so a user with both ranks gets only the nobility
        // barrage. With neither rank, the enter message and vehicle animation still go out.
        if(microBean?.nobilityRoleRank!=null){
            ChatRoomUtil.buildBlibliEnterNobilityBarrage(microBean) {
                updateUserEnterAnim(
                    microBean.fullNobilityIconUrl, it
                )
            }
        }else if(microBean?.vipRoleRank != null){
            ChatRoomUtil.buildBlibliEnterMemberBarrage(microBean) {
                updateUserEnterAnim(microBean.fullVipIconUrl, it)
            }
        }
    }

    private fun updateUserEnterAnim(giftImage: String?,builder: SpannableStringBuilder?) {
        mUserEnterBarrageHelper?.updateBean(GiftBarrageBean().apply {
            extra = builder
            this.giftImg = giftImage
            // A random UUID gives each enter barrage its own id, so two entries by the same user
            // get different ids.
            theGiftId = UUID.randomUUID().hashCode()
            theGiftStay = 3000
        })
    }

    private fun showGiftAnimation(fullUrl: String?,isAdd : Boolean = true) {
        mGiftAnimationHelper!!.addAnimationItem(fullUrl,isAdd)
    }

    @Subscribe
    fun localVoicePublish(event : ChatRoomEvent.LocalVoiceEvent){
        //本地有语音的人加入房间 就将麦克风 设置为启用状态
        val name = event.list
        // A null or empty list changes nothing.
        if(name == null ||name.isEmpty()) return

        // The mute state is restored only when the current user's stored id is in the list.
        val collect = name.filter { it.userId == getSharePrefrences().getString("id","") }
        if(collect.isNotEmpty()){
            mChatModule?.restoreMuteVoice()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun listenerImLogin(event: CommonEvent.ImLoginSuccess){
        // mCurrentRoomObj is replaced by the fetched data, which may be null. The IM room is then
        // joined with whatever emchatRoomId that data holds.
        ChatJoinRoomHelper(this).getJoinRoomInfo(mCurrentRoomObj?.id,mCurrentRoomObj?.customRoomPwd) {
                mCurrentRoomObj = it?.data
                val chatRoomId = it?.data?.emchatRoomId
            mChatModule!!.joinImRoom(chatRoomId) { }
            }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun serviceConnected(event : ChatRoomEvent.ServiceConnectedEvent){
        // Only isSealWord == 2 bans speaking; any other value, including a null room, lifts the
        // ban.
        if(mCurrentRoomObj?.isSealWord == 2){
            banChatRoomSpeak(true)
        }else{
            banChatRoomSpeak(false)
        }
    }

    @Subscribe
    fun showInfo(event : ChatRoomEvent.ChatShowUserInfoEvent){
        val dialog = ChatBarrageUserInfoDialog(this)
        dialog.userId = event.userId
        // Throws if no room object has been set yet.
        dialog.mRoomId = mCurrentRoomObj!!.id
        dialog.show()
    }

    @Subscribe
    fun sendGiftWithSeat(event : ChatRoomEvent.SendGiftWithSeatIdEvent){
        sendGift(event.seatId,event.memberId)
    }

    @Subscribe
    fun receiveLabelChange(event : ChatRoomEvent.LabelChangeEvent){
        val msg = event.labelName
        findViewById<TextView>(R.id.mChatRoomLabel).text = msg
    }

    @Subscribe
    fun showChatEmoji(event : ChatRoomEvent.ShowChatLocalEmojiEvent){
        val cmdObj = event.it as TransportMsgRootObj?
        showLocalEmoji(cmdObj?.liveVoice)
    }

    @Subscribe
    fun receiveSkinChange(event : ChatRoomEvent.ChangeSkinEvent){
        setupBackground(event.backgroundUrl)
    }

    @Subscribe
    fun makeSeatMicroDown(event : ChatRoomEvent.MakeSeatMicroDownEvent){
        val it = event.seatId
        mSpeakerAdapter!!.makeSeatMicroDown(it)

    }

    @Subscribe
    fun changeWaitcount(event : ChatRoomEvent.NotifyChangeActivityWaitCountEvent){
        val it = event.count
        setupWaitCount(it)
    }

    @Subscribe
    fun microUpSuccess(event : ChatRoomEvent.MicroUpSuccessEvent?){
        //上麦成功后 显示toast
        if(mCurrentRoomObj!!.roomRole!=3&&mCurrentRoomObj!!.isFreeSeat==2){
            val ctx : Context = this
            val string = getString(R.string.micup_success_verify)
            string.apply {
                if(isNotEmpty()){
                    //含509且带链接的文本不弹toast
                    val contains = string.contains("509")
                    // Text that contains "509" together with an http or https link, matched
                    // case-insensitively, is not shown.
                    if(contains&&(string.contains("https",true)||string.contains("http",true))){

                    }else{
                        if(ctx is Activity){
                            ToastUtils.showToast(ctx,string)
                        }else{
                            // Falls back to the foreground activity; if there is none, the text is
                            // only logged.
                            val activity = ApplicationDelegate.getDelegateInstance()?.getForegroundActivity()
                            if(activity!=null)
                                ToastUtils.showToast(activity,string)
                            Timber.tag("TAG")
                                .e("context不是baseacitivyt的子类 ----" + ctx)
                        }
                    }

                }
            }

        }

    }
    fun getUserInfoFromMessage(emMessage: EMMessage): ImBasicInfo? {
        var userInfo : ImBasicInfo ?= null
        // Returns null unless the extension map holds "XDUserInfo".
        if ((emMessage.ext() != null) && (emMessage.ext()
                .get("XDUserInfo") != null)
        ) {
            // The cast throws if the value stored under "XDUserInfo" is not a String.
            val user =
                emMessage.ext().get("XDUserInfo") as String
            val basicUserInfo =
                GsonUtil.toJsonObject(user, EaseExtensionsInfo::class.java)
            val photoUrl = basicUserInfo.headPortraitUrl
            val nickName = basicUserInfo.nickname
            val userId = basicUserInfo.id
            userInfo.let {
                userInfo = ImBasicInfo(userId, nickName, photoUrl)
            }
        }
        return userInfo
    }

}
