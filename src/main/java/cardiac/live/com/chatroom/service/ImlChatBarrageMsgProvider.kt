/*
 * Builds local barrage entries for a chat or live room and turns stored entries back into styled
 * display text. The add and send methods pull fields from a TransportMicroObj or TransportLiveObj,
 * create a text EMMessage addressed to mRoomId, tag it with an integer "msg_type" attribute and
 * often a JSON "XDUserInfo" attribute, append it to the shared list, and refresh the ListView.
 * buildMsgContentByType does the reverse: it switches on that integer and delivers a CharSequence
 * through the listener, sometimes from an asynchronous callback. setNecessaryView supplies the
 * list, room id and view that every add method uses.
 */
package cardiac.live.com.chatroom.service

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.widget.ListView

import cardiac.live.com.chatroom.ChatRoomUtil
import cardiac.live.com.chatroom.mvp.model.BuildMsgContentResultListener
import cardiac.live.com.chatroom.mvp.model.IChatBarrageMsgProvider
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.adapter.AbsCustomBaseAdapter
import cardiac.live.com.livecardiacandroid.bean.CustomChatLogicInfoBean
import cardiac.live.com.livecardiacandroid.bean.TransportLiveObj
import cardiac.live.com.livecardiacandroid.bean.TransportMicroObj
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.utils.GsonUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.model.EaseExtensionsInfo
import com.hyphenate.easeui.utils.EaseSmileUtils

/**
 * 聊天室和直播间处理不同消息
 */
@Route(path = "/chatService/sendDiffentTypeMsg", name = "聊天室和直播间处理不同消息")
class ImlChatBarrageMsgProvider : IChatBarrageMsgProvider {
    /**
     * Shared state assigned only in setNecessaryView; until then each add method's
     * mBarrageList?.add does nothing.
     */
    private var mBarrageList: MutableList<EMMessage>? = null
    private var mRoomId: String? = null
    private var mListView: ListView? = null

    override fun init(context: Context?) {
    }

    /**
     * Adds a type 5 entry whose visible text is stored as HTML in the message body; the type 5
     * branch of buildMsgContentByType parses it back with Html.fromHtml.
     */
    override fun sendEnterRoomMsg(obj: Any?) {
        var nickname: String? = ""
        var memberId: String? = ""
        var isCloakingIntoSet = 0
        // Any other object type, or null, keeps the defaults: an empty nickname, an empty member
        // id and isCloakingIntoSet 0.
        when (obj) {
            is TransportMicroObj -> {
                nickname = obj.nickname
                isCloakingIntoSet = obj.isCloakingIntoSet
                memberId = obj.memberId
            }
            is TransportLiveObj -> {
                nickname = obj.nickname
                isCloakingIntoSet = obj.isCloakingIntoSet
                memberId = obj.memberId
            }
        }

        // The nickname is HTML-escaped so markup in it cannot change the font tag, e.g. "A<b>" is
        // stored as "A&lt;b&gt;" and shown literally.
        val message = EMMessage.createTxtSendMessage(StringBuilder().append("<font color='#f4d56c'>").append(if (nickname.isNullOrEmpty()) "" else escapeHtml(nickname)).append(" 进入了房间</font>").toString(), mRoomId)
        var flag = false
        // is_private_id is true only when isCloakingIntoSet is exactly 1; any other value, such as
        // 0 or 2, gives false.
        if (isCloakingIntoSet == 1) {
            flag = true
        }
        message.setAttribute("msg_type", 5)
        val extensionsInfo = EaseExtensionsInfo()
        extensionsInfo.id = memberId
        // For this type, XDUserInfo carries only the member id.
        message.setAttribute("XDUserInfo", GsonUtil.toJsonStr(extensionsInfo))
        message.setAttribute("is_private_id", flag)
        mBarrageList?.add(message)
        refreshList()
    }

    /**
     * Adds a type 6 follow entry whose body is a single space; all display data goes into
     * XDUserInfo and the text is built later in buildMsgContentByType.
     */
    override fun addLocalFollowAnchorMsg(obj: Any?) {
        var nickname = ""
        var memberId = ""
        var vipRoleRank: Int? = null
        var fullNobilityIconUrl: String? = null
        var accountRoleRank = 0
        var isHasAward = false
        // A TransportMicroObj supplies only id, nickname and VIP rank, so its nobility icon stays
        // null, its account level 0 and its award flag false.
        when (obj) {
            is TransportMicroObj -> {
                memberId = obj.memberId
                nickname = obj.nickname
                vipRoleRank = obj.vipRoleRank
            }
            is TransportLiveObj -> {
                memberId = obj.memberId
                nickname = obj.nickname
                vipRoleRank = obj.vipRoleRank
                fullNobilityIconUrl = obj.fullNobilityIconUrl
                accountRoleRank = obj.accountRoleRank
                isHasAward = obj.isHasWard
            }
        }
        val message = EMMessage.createTxtSendMessage(" ", mRoomId)
        message.setAttribute("msg_type", 6)
        val extensionsInfo = EaseExtensionsInfo()
        extensionsInfo.id = memberId
        extensionsInfo.nickname = nickname
        extensionsInfo.positionUrl = fullNobilityIconUrl
        extensionsInfo.accountLevel = accountRoleRank
        extensionsInfo.isHasAward = isHasAward
        // hasVip is 1 whenever a VIP rank exists, including rank 0, and 2 when it is null;
        // rendering checks only for 1 to choose the nickname color.
        if (vipRoleRank != null) {
            extensionsInfo.hasVip = 1
        } else {
            extensionsInfo.hasVip = 2
        }
        message.setAttribute("XDUserInfo", GsonUtil.toJsonStr(extensionsInfo))
        mBarrageList?.add(message)
        refreshList()
    }

    /**
     * Same shape as addLocalFollowAnchorMsg but tagged type 7, which renders as a guard entry
     * instead of a follow entry.
     */
    override fun addLocalGuardAnchorRoomMsg(obj: Any?) {
        var nickname = ""
        var memberId = ""
        var vipRoleRank: Int? = null
        var fullNobilityIconUrl: String? = null
        var accountRoleRank = 0
        var isHasAward = false
        when (obj) {
            is TransportMicroObj -> {
                memberId = obj.memberId
                nickname = obj.nickname
                vipRoleRank = obj.vipRoleRank
            }
            is TransportLiveObj -> {
                memberId = obj.memberId
                nickname = obj.nickname
                vipRoleRank = obj.vipRoleRank
                fullNobilityIconUrl = obj.fullNobilityIconUrl
                accountRoleRank = obj.accountRoleRank
                isHasAward = obj.isHasWard
            }
        }
        val message = EMMessage.createTxtSendMessage(" ", mRoomId)
        message.setAttribute("msg_type", 7)
        val extensionsInfo = EaseExtensionsInfo()
        extensionsInfo.id = memberId
        extensionsInfo.nickname = nickname
        extensionsInfo.positionUrl = fullNobilityIconUrl
        extensionsInfo.accountLevel = accountRoleRank
        extensionsInfo.isHasAward = isHasAward
        if (vipRoleRank != null) {
            extensionsInfo.hasVip = 1
        } else {
            extensionsInfo.hasVip = 2
        }
        message.setAttribute("XDUserInfo", GsonUtil.toJsonStr(extensionsInfo))
        mBarrageList?.add(message)
        refreshList()
    }

    /**
     * Adds a type 2 gift entry whose full HTML text is fixed now, so rendering only parses the
     * body.
     */
    override fun sendGiftMsg(obj: Any?) {
        var nickname: String? = ""
        var toName: String? = ""
        var giftName: String? = ""
        var id: String? = ""
        var number = 0
        when (obj) {
            is TransportMicroObj -> {
                nickname = obj.liveVoiceGiftBean?.donorName
                toName = obj.liveVoiceGiftBean?.receiverName
                // The count falls back to 0 when the gift bean or its useNum is null.
                number = obj.liveVoiceGiftBean?.useNum ?: 0
                giftName = obj.liveVoiceGiftBean?.giftName
                id = obj.liveVoiceGiftBean?.donorMemberId
            }
            is TransportLiveObj -> {
                nickname = obj.liveVideoGiftBean?.donorName
                toName = obj.liveVideoGiftBean?.receiverName
                number = obj.liveVideoGiftBean?.useNum ?: 0
                giftName = obj.liveVideoGiftBean?.giftName
                id = obj.liveVideoGiftBean?.donorMemberId
            }
        }

        // Example: donor "A", receiver "B", useNum 3 and gift "Rose" give two colored names around
        // 打赏, followed by "  x3 Rose"; null names become empty strings through escapeHtml.
        val message = EMMessage.createTxtSendMessage("<font color='#ff7274'>${escapeHtml(nickname)}</font>打赏<font color='#ff7274'>${escapeHtml(toName)}</font>  x$number ${escapeHtml(giftName)}", mRoomId)
        message.setAttribute("msg_type", 2)
        val extensionsInfo = EaseExtensionsInfo()
        extensionsInfo.id = id
        message.setAttribute("XDUserInfo", GsonUtil.toJsonStr(extensionsInfo))
        mBarrageList?.add(message)
        refreshList()
    }

    /**
     * Only TransportMicroObj is read here, so a TransportLiveObj produces an emoji entry with
     * empty id, nickname and animation name.
     */
    override fun sendEmojiMsg(obj: Any?) {
        var nickname: String? = ""
        var memberId: String? = ""
        var chatLocalAnimationName: String? = ""
        when (obj) {
            is TransportMicroObj -> {
                nickname = obj.nickname
                chatLocalAnimationName = obj.chatLocalAnimationName
                memberId = obj.memberId
            }
        }
        // The body text "emoji" is not shown; type 4 rendering uses only the nickname and
        // localEmojiName from XDUserInfo.
        val message = buildMessage("emoji")
        val extensionsInfo = EaseExtensionsInfo()
        extensionsInfo.id = memberId
        extensionsInfo.nickname = nickname
        extensionsInfo.localEmojiName = chatLocalAnimationName

        message.setAttribute("XDUserInfo", GsonUtil.toJsonStr(extensionsInfo))
        message.setAttribute("msg_type", 4)
        mBarrageList?.add(message)
        refreshList()
    }

    /**
     * Throws when setNecessaryView has not supplied a list. Unlike the other add methods, it
     * appends without calling refreshList, so the view updates only when something else refreshes
     * it.
     */
    override fun sendHintMsg(hintContent: String?) {
        if (mBarrageList == null) {
            throw NullPointerException("先设置 mbarrageList 为空")
        }
        val message = buildMessage("hint")
        // The hint text is stored as an attribute, and the type 3 branch reads it back with "" as
        // the default.
        message.setAttribute("custom_live_hint_txt", hintContent)
        message.setAttribute("msg_type", 3)
        mBarrageList?.add(message)
    }

    override fun sendNormalChatMsg(eMMessage: EMMessage?) {
    }

    private fun buildMessage(message: String): EMMessage {
        return EMMessage.createTxtSendMessage(message, mRoomId)
    }

    /**
     * Keys match the msg_type values set above: 5 enter, 6 follow, 7 guard, 4 emoji, 2 gift, 3
     * hint. Any other value, including ordinary chat, takes the else branch.
     */
    override fun buildMsgContentByType(type: Int, eMMessage: EMMessage?, contentListener: BuildMsgContentResultListener) {
        when (type) {
            5 -> { //进入房间
                val messageBody = eMMessage?.body as EMTextMessageBody
                val message = messageBody.message
                contentListener.onResult(EaseSmileUtils.getSmiledText(ApplicationDelegate.INSTANCE, Html.fromHtml(message)))
            }
            6 -> { //关注了主播
                // Nickname color depends on hasVip == 1. The logic prefix from getLogicText
                // arrives in a callback, and the parsed HTML is appended to it before smiley
                // conversion.
                val extensionsInfo = getExtensionInfo(eMMessage)

                val message = if (extensionsInfo.hasVip == 1) {
                    StringBuilder().append("<font color='#AC41D3'>").append(escapeHtml(extensionsInfo.nickname)).append("</font> ").append(" 关注了主播").toString()
                } else {
                    StringBuilder().append("<font color='#f4d56c'>").append(escapeHtml(extensionsInfo.nickname)).append("</font> ").append(" 关注了主播").toString()
                }
                getLogicText(extensionsInfo) {
                    val smiledText = EaseSmileUtils.getSmiledText(ApplicationDelegate.INSTANCE, it?.append(Html.fromHtml(message)))
                    contentListener.onResult(smiledText)
                }
            }
            7 -> {//守护了主播
                val extensionsInfo = getExtensionInfo(eMMessage)
                val message = if (extensionsInfo.hasVip == 1) {
                    StringBuilder().append("<font color='#AC41D3'>").append(escapeHtml(extensionsInfo.nickname)).append("</font> ").append(" 守护了主播").toString()
                } else {
                    StringBuilder().append("<font color='#f4d56c'>").append(escapeHtml(extensionsInfo.nickname)).append("</font> ").append(" 守护了主播").toString()
                }
                getLogicText(extensionsInfo) {
                    val smiledText = EaseSmileUtils.getSmiledText(ApplicationDelegate.INSTANCE, it?.append(Html.fromHtml(message)))
                    contentListener.onResult(smiledText)
                }
            }
            4 -> { //表情
                val extensionsInfo = getExtensionInfo(eMMessage)
                contentListener.onResult(ChatRoomUtil.buildLocalEmoji(extensionsInfo.nickname, extensionsInfo.localEmojiName))
            }
            2 -> { //发送礼物
                val messageBody = eMMessage?.body as EMTextMessageBody
                val message = messageBody.message
                contentListener.onResult(EaseSmileUtils.getSmiledText(ApplicationDelegate.INSTANCE, Html.fromHtml(message)))
            }
            3 -> { //提示
                // The stored hint is wrapped in a fixed font tag and parsed; no smiley conversion
                // is applied.
                contentListener.onResult(Html.fromHtml("<font color='#57fffd'>" + eMMessage?.getStringAttribute("custom_live_hint_txt", "") + "</font>"))
            }
            else -> {
                // Builds "nickname: text" with both parts escaped, after the same logic prefix.
                // Any exception, such as a non-text body or a failed cast, is printed and the
                // listener is never called.
                try {
                    val messageBody = eMMessage?.body as EMTextMessageBody
                    val extensionsInfo = getExtensionInfo(eMMessage)
                    val message = if (extensionsInfo.hasVip == 1) {
                        StringBuilder().append("<font color='#AC41D3'>").append(escapeHtml(extensionsInfo.nickname)).append("</font>: ").append(escapeHtml(messageBody.message)).toString()
                    } else {
                        StringBuilder().append("<font color='#f4d56c'>").append(escapeHtml(extensionsInfo.nickname)).append("</font>: ").append(escapeHtml(messageBody.message)).toString()
                    }
                    getLogicText(extensionsInfo) {
                        val smiledText = EaseSmileUtils.getSmiledText(ApplicationDelegate.INSTANCE, it?.append(Html.fromHtml(message)))
                        contentListener.onResult(smiledText)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }

    /**
     * Copies the icon URL, hasVip, award flag and account level into a CustomChatLogicInfoBean;
     * ChatRoomUtil.buildChatLogicText passes the resulting builder to call.
     */
    private fun getLogicText(obj: EaseExtensionsInfo, call: (spannableStringBuilder: SpannableStringBuilder?) -> Unit) {
        ChatRoomUtil.buildChatLogicText(CustomChatLogicInfoBean(obj.positionUrl, obj.hasVip, obj.isHasAward, obj.accountLevel), call)
    }

    /**
     * Maps null to an empty string before escaping, so callers can pass nullable fields directly.
     */
    private fun escapeHtml(text: String?): String {
        return Html.escapeHtml(text ?: "")
    }

    /**
     * A missing XDUserInfo attribute is read as "" before GsonUtil parses it into
     * EaseExtensionsInfo.
     */
    private fun getExtensionInfo(message: EMMessage?): EaseExtensionsInfo {
        return GsonUtil.toJsonObject(message?.getStringAttribute("XDUserInfo", ""), EaseExtensionsInfo::class.java)
    }


    /**
     * Expects the ListView's adapter to be an AbsCustomBaseAdapter, because the cast is
     * unconditional.
     */
    private fun refreshList() {
        val absCustomBaseAdapter = mListView?.adapter as AbsCustomBaseAdapter
        absCustomBaseAdapter.notifyDataSetChanged()
        // After 300 ms it selects the last row, using the count at that moment; e.g. with 5 rows
        // it selects index 4.
        postDelayMessage({
            mListView?.setSelection(absCustomBaseAdapter.count - 1)
        }, 300)
    }

    /**
     *必要的参数
     */
    override fun setNecessaryView(list: MutableList<EMMessage>?, roomId: String?, mRoomBarrageList: ListView) {
        // Keeps the caller's list object itself, so the add methods append directly to that list.
        mBarrageList = list
        mRoomId = roomId
        mListView = mRoomBarrageList
    }
}
