package cardiac.live.com.chatroom.activity

import android.widget.TextView
import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.ChatRoomUtil
import cardiac.live.com.chatroom.adapter.ChatRoomSpeakerAdapter
import cardiac.live.com.chatroom.bean.JoinRoomBean
import cardiac.live.com.chatroom.bean.VoiceVolumeChangedEvent
import cardiac.live.com.chatroom.event.ChatRoomEvent
import cardiac.live.com.chatroom.mvp.model.CustomEMMessageListener
import cardiac.live.com.livecardiacandroid.activity.BaseActivity
import cardiac.live.com.livecardiacandroid.bean.SimpleUserBean
import cardiac.live.com.livecardiacandroid.bean.TransportMicroObj
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.config.intToWStr
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.config.showToast
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.presenter.DefaultPresenter
import cardiac.live.com.livecardiacandroid.utils.BusUtil
import cardiac.live.com.livecardiacandroid.view.OnlineUsersView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.chat.EMMessage
import timber.log.Timber

@Route(path = "/chat/realChat")
class ChatRoomActivity : BaseActivity<DefaultPresenter>(), CustomEMMessageListener {

    private var mCurrentRoomObj: JoinRoomBean.DataBean? = null
    private var mAnchorList: MutableList<JoinRoomBean.DataBean.LvsvListBean>? = null
    private var mSpeakerAdapter: ChatRoomSpeakerAdapter? = null

    private val TAG = ""

    /**
     * Dispatches one room command by its sub type. Any exception from a branch is caught at the
     * end, so a failing branch drops only that message and the screen stays open.
     */
    internal fun handleDetail(rootObj: TransportMsgRootObj?, originalMessage: EMMessage?) {
        try {
            if (rootObj == null || rootObj.xdType != ChatMessageTypeEnum.CHAT_ROOM.value) return
            val liveVoice: TransportMicroObj = rootObj.liveVoice
            val microType = liveVoice.xdSubType
            // Commands addressed to another room are ignored. If no room has been joined yet, the
            // `!!` throws and the catch block drops the message.
            if (!ChatRoomUtil.cmdMsgIsLocalRoom(mCurrentRoomObj!!.emchatRoomId, originalMessage)) return

            Timber.tag(TAG).d("microType: $microType")
            if (microType == ChatMessageTypeEnum.MICRO_SOMEBODY_UP.value
                || microType == ChatMessageTypeEnum.MICRO_SOMEBODY_DOWN.value) {
                handleUporDownMicro(rootObj, microType)
            } else if (microType == ChatMessageTypeEnum.MICRO_VERIFY.value) {
                val microVerify = rootObj.liveVoice
                // A missing audit count shows as 0. The wait list is refreshed on every verify
                // message.
                setupWaitCount(microVerify?.auditNum ?: 0)
                BusUtil.postEvent(ChatRoomEvent.RefreshWaitListEvent())
            } else if (microType == ChatMessageTypeEnum.MICRO_REFUSE.value) {
                //申请被拒绝时无需处理
            } else if (microType == ChatMessageTypeEnum.CHAT_BAN_SIT.value) {
                val bannedSitObj = rootObj.liveVoice
                // true bans the seat identified by serialNumber. The cancel branch passes false
                // for the same seat.
                mSpeakerAdapter!!.setupSeatBanStatus(true, bannedSitObj?.serialNumber)
            } else if (microType == ChatMessageTypeEnum.CHAT_BAN_SPEAK.value) {
                val bannedId = rootObj.liveVoice?.memberId
                BusUtil.postEvent(VoiceVolumeChangedEvent(bannedId, 0.0)) //移除正在讲话
                // A member id in the message is compared with the locally stored id to tell
                // whether the command targets this user or someone else on the mic.
                val currentUserId = sharePrefrences.getString("id","")
                if (bannedId == currentUserId) {
                    // Bans set isSealWord to 2 and unbans set it to 1. The local room object and
                    // the anchor entries use the same values.
                    mCurrentRoomObj!!.isSealWord = 2
                    banChatRoomSpeak(true)
                } else {
                    // If the banned member is not in the anchor list, the handler returns without
                    // further work.
                    val userBean = mAnchorList?.firstOrNull { it.memberId == bannedId } ?: return
                    userBean.isSealWord = 2
                }
            } else if (microType == ChatMessageTypeEnum.CHAT_USER_JOINROOM.value) {
                postDelayMessage({ enterRoom(rootObj.liveVoice) }, 0)
            } else if (microType == ChatMessageTypeEnum.CHAT_USER_BECOME_MANAGER.value) {
                val modifyMemberId = rootObj.liveVoice?.memberId
                val currentUserId = sharePrefrences.getString("id","")
                if (modifyMemberId == currentUserId) {
                    //用户升级
                    showToast(getString(R.string.congratulation_upgrade))
                    // Promotion sets roomRole to 2 and demotion sets it to 1. changeRoleInMicro
                    // runs for every member, including the current user, so the seat display
                    // follows both cases.
                    mCurrentRoomObj?.roomRole = 2
                }
                changeRoleInMicro(rootObj.liveVoice?.memberId, 2)
            } else if (microType == ChatMessageTypeEnum.CHAT_USER_BECOME_TORURIST.value) {
                val modifyMemberId = rootObj.liveVoice?.memberId
                val currentUserId = sharePrefrences.getString("id","")
                if (modifyMemberId == currentUserId) {
                    //用户降级
                    showToast(getString(R.string.level_down))
                    mCurrentRoomObj?.roomRole = 1
                }
                changeRoleInMicro(rootObj.liveVoice?.memberId, 1)
            } else if (microType == ChatMessageTypeEnum.CHAT_MODEL_RADIO.value) {
                // A switch to either room mode makes every client leave the room, whoever it is.
                requestQuitRoom() //离开房间
            } else if (microType == ChatMessageTypeEnum.CHAT_MODEL_MULTIPLE_ROOM.value) {
                requestQuitRoom() //离开房间
            } else if (microType == ChatMessageTypeEnum.CHAT_CANCEL_BAN_SPEAK.value) {
                val unBanId = rootObj.liveVoice?.memberId
                val currentUserId = sharePrefrences.getString("id","")
                if (unBanId == currentUserId) {
                    mCurrentRoomObj!!.isSealWord = 1
                    banChatRoomSpeak(false)
                } else {
                    val userBean = mAnchorList!!.firstOrNull { it.memberId == unBanId } ?: return
                    userBean.isSealWord = 1
                }
            } else if (microType == ChatMessageTypeEnum.CHAT_CANCEL_BAN_SIT.value) {
                val unBanObj = rootObj.liveVoice
                mSpeakerAdapter!!.setupSeatBanStatus(false, unBanObj?.serialNumber)
            } else if (microType == ChatMessageTypeEnum.CHAT_CHANGE_LABEL.value) {
                val retObj = rootObj.liveVoice
                findViewById<TextView>(R.id.mChatRoomLabel).text = retObj?.voiceLabelName
            } else if (microType == ChatMessageTypeEnum.CHAT_CHANGE_BACKGROUND.value) {
                val retObj = rootObj.liveVoice
                setupBackground(retObj?.backgroundImageUrl)
            } else if (microType == ChatMessageTypeEnum.OPEN_HEARTVALUE.value) {
                //开启热度值功能
                enabledDisplayHeartValue(true)
            } else if (microType == ChatMessageTypeEnum.CLOSE_HEARTVALUE.value) {
                //关闭热度值功能
                enabledDisplayHeartValue(false)
            } else if (microType == ChatMessageTypeEnum.HEARTVALUE_CHANGE.value) {
                //热度值变更
                setupHeartValueChange(rootObj.liveVoice.lvsbList)
            } else if (microType == ChatMessageTypeEnum.POPULAR_CHANGE.value) {
                refreshPopular(rootObj.liveVoice)
            } else if (microType == ChatMessageTypeEnum.MAKE_USER_OUT.value) {
                //踢出房间
                val retObj = rootObj.liveVoice
                val userMemberId = retObj?.memberId
                Timber.tag("TAG").d("打印被请出的会员ID：" + userMemberId)
                val currentUserId = sharePrefrences.getString("id","")
                // Only the removed member leaves. The other clients just log the id.
                if (userMemberId == currentUserId) {
                    requestQuitRoom()
                }
            } else if (microType == ChatMessageTypeEnum.BLACKLIST.value) {
                //加入黑名单
                val retObj = rootObj.liveVoice
                val userMemberId = retObj?.memberId
                Timber.tag("TAG").d("打印被拉黑的会员ID：" + userMemberId)
                val currentUserId = sharePrefrences.getString("id","")
                // A blacklisted member leaves the same way a removed one does.
                if (userMemberId == currentUserId) {
                    requestQuitRoom()
                }
            }else if (microType == ChatMessageTypeEnum.GIVE_GIFT.value){
                addGiftBarrage(rootObj.liveVoice)
            }else if(microType == ChatMessageTypeEnum.EMOJI.value){
                showLocalEmoji(rootObj.liveVoice)
            }
            else if(microType==ChatMessageTypeEnum.RANK_CHANGE.value){
                // When the message carries no member list, null is passed on rather than an empty
                // list.
                addRankUsers(rootObj.liveVoice?.liveVoiceMemberBeanList?.map {
                    SimpleUserBean(
                        it.memberId,
                        it.fullHeadPortraitUrl
                    )
                })

            }
            else if(microType==ChatMessageTypeEnum.RANK_ONLINE_USER.value){
                // A missing total is shown as 0 before being formatted by intToWStr.
                val onlineCount = rootObj.liveVoice?.onlineTotalNum?:0
                findViewById<OnlineUsersView>(R.id.mLayoutOnlineUser).showOnlineCountText(intToWStr(onlineCount))
                val onlineUsers = rootObj.liveVoice?.onlineMemberList?.map { SimpleUserBean(it.memberId,it.fullHeadPortraitUrl) }
                findViewById<OnlineUsersView>(R.id.mLayoutOnlineUser).addUsers(onlineUsers)
            }
        } catch (e: Exception) {
            // This catches everything the branches throw, including `!!` null failures.
            e.printStackTrace()
            Timber.tag("TAG").e("解析上下麦对象出错:" )
        }

    }

}
