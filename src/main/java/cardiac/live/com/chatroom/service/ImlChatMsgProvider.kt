/*
 * Implements the chat-service interface on top of the Hyphenate IM SDK and is registered as a
 * routed service. Outgoing actions are serialized to JSON and sent either as CMD messages or as
 * text messages that carry the JSON in a "cmdObj" attribute. An integer "handMsgType" attribute on
 * those text messages is 1 for visible call-record messages and 2 for hidden command carriers. The
 * read-side methods use that marker to parse the JSON back into TransportMsgRootObj and to build
 * display text, including icon spans for call records. The class holds no state; every call goes
 * through the EMClient singleton and sharePrefrences.
 */
package cardiac.live.com.chatroom.service

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned

import cardiac.live.com.chatroom.R
import cardiac.live.com.chatroom.bean.IndexReverseBean
import cardiac.live.com.livecardiacandroid.ApplicationDelegate
import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.config.dip2px
import cardiac.live.com.livecardiacandroid.config.getCustomImUserId
import cardiac.live.com.livecardiacandroid.config.postDelayMessage
import cardiac.live.com.livecardiacandroid.config.sharePrefrences
import cardiac.live.com.livecardiacandroid.module.ChatMessageTypeEnum
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.utils.GsonUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.EaseUI
import com.hyphenate.easeui.model.EaseExtensionsInfo
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils

import java.util.Calendar
import java.util.Collections
import java.util.TimeZone

import org.json.JSONObject

import timber.log.Timber

/**
 * Registered under this path so callers can look the provider up through ARouter instead of
 * constructing it directly.
 */
@Route(name ="聊天服务" , path ="/chatService/imChat")
class ImlChatMsgProvider: IChatMsgProvider {

    /**
     * The unchecked cast means any argument that is not an EMMessage throws ClassCastException
     * before the notifier is reached.
     */
    override fun receiveNormalAndNotify(message: Any) {
        Timber.tag("TAG").d("收到普通消息并发送通知")
        EaseUI.getInstance().notifier.notify(message as EMMessage)
    }


    /**
     * Sends actionObj as a chat-room CMD message whose body is its JSON string. A null actionObj
     * returns before anything is built, so successCall is never invoked. On success, successCall
     * gets the original actionObj, not the message. On error the failure is only logged and
     * successCall is not called.
     */
    override fun sendGroupCMDMsg(toChatUser: String?, actionObj: Any?, successCall: ((Any?) -> Unit)?) {
        if (actionObj == null){
            return
        }
        val message = EMMessage.createSendMessage(EMMessage.Type.CMD)
        message.chatType = EMMessage.ChatType.ChatRoom
        val cmdStr = GsonUtil.toJsonStr(actionObj)
        val cmdBody = EMCmdMessageBody(cmdStr)
        message.to = toChatUser
        message.addBody(cmdBody)
        // The status callback must be attached before sendMessage below so the send result reaches
        // it.
        message.setMessageStatusCallback(object : EMCallBack{
            override fun onSuccess() {
                Timber.tag("TAG").d("透传消息发送成功:$toChatUser")
                Timber.tag("TAG").d("打印消息发送线程:${Thread.currentThread().name}")
                // The success callback is handed to postDelayMessage rather than invoked directly
                // inside the SDK callback.
                postDelayMessage({
                    successCall?.invoke(actionObj)
                })
            }

            override fun onError(p0: Int, p1: String?) {
                Timber.tag("TAG").d("user:${toChatUser}透传消息发送失败:$p0   reason:$p1")
            }

            override fun onProgress(p0: Int, p1: String?) {

            }
        })

        EMClient.getInstance().chatManager().sendMessage(message)
    }


    /**
     * Same flow as sendGroupCMDMsg, differing only in the one-to-one chat type, so toChatUser is a
     * user id rather than a room id.
     */
    override fun sendSingleCMDMsg(toChatUser: String?, actionObj: Any?, successCall: ((Any?) -> Unit)?) {
        if (actionObj == null){
            return
        }
        val message = EMMessage.createSendMessage(EMMessage.Type.CMD)
        message.chatType = EMMessage.ChatType.Chat
        val cmdStr = GsonUtil.toJsonStr(actionObj)
        val cmdBody = EMCmdMessageBody(cmdStr)
        message.to = toChatUser
        message.addBody(cmdBody)
        message.setMessageStatusCallback(object : EMCallBack{
            override fun onSuccess() {
                Timber.tag("TAG").d("透传消息发送成功:$toChatUser")
                Timber.tag("TAG").d("打印消息发送线程:${Thread.currentThread().name}")
                postDelayMessage({
                    successCall?.invoke(actionObj)
                })
            }

            override fun onError(p0: Int, p1: String?) {
                Timber.tag("TAG").d("user:${toChatUser}透传消息发送失败:$p0   reason:$p1")
            }

            override fun onProgress(p0: Int, p1: String?) {

            }
        })

        EMClient.getInstance().chatManager().sendMessage(message)
    }

    /**
     * Reads the sender profile JSON that fillInExtensions writes under the same "XDUserInfo" key.
     * Any non-EMMessage argument, including null, yields null.
     */
    override fun getBasicExtensionInfo(message: Any?): Any?{
        if (message is EMMessage){
            val strXDUserInfo = message.getStringAttribute("XDUserInfo", "")
            return GsonUtil.toJsonObject(strXDUserInfo, EaseExtensionsInfo::class.java)
        }
        return null
    }

    /**
     * Stamps the local user's id, nickname and avatar URL from sharePrefrences onto the message as
     * JSON under "XDUserInfo". Each value falls back to the default given here when absent. It
     * must run before the message is sent or inserted, because the attribute travels with it.
     */
    override fun fillInExtensions(message: Any) {
        val extensionMsg = message as EMMessage
        val id = sharePrefrences.getString("id","")
        val nickname = sharePrefrences.getString("nickname","")
        val headPortraitUrl =  sharePrefrences.getString("headPortraitUrl","")
        val emExtension = EaseExtensionsInfo()
        emExtension.setId(id)
        emExtension.setHeadPortraitUrl(headPortraitUrl)
        emExtension.setNickname(nickname)
        // Only chat-room messages have their direction forced to RECEIVE; one-to-one messages keep
        // whatever direction they were created with.
        if (extensionMsg.chatType == EMMessage.ChatType.ChatRoom){
            extensionMsg.setDirection(EMMessage.Direct.RECEIVE)
        }
        extensionMsg.setAttribute("XDUserInfo",GsonUtil.toJsonStr(emExtension))
    }

    /**
     * Sends a chat-room text message with a two-space body, marked handMsgType 2, with actionObj's
     * JSON under "cmdObj". Readers such as isNormalMsgContainCmdObj and
     * getCmdObjFromNormalEMMessage treat it as a command carrier. successCall receives the
     * EMMessage itself, unlike the push and extra-object variants, which pass actionObj.
     */
    override fun sendNormalGroupMsgWithCmdObj(toChatUser: String?, actionObj: Any?, successCall: ((Any?) -> Unit)?) {
        if (actionObj == null){
            return
        }

        /**普通文本消息**/
        val  normalMsg = EMMessage.createTxtSendMessage("  ", toChatUser)
        normalMsg.chatType = EMMessage.ChatType.ChatRoom

        /**消息透传 cmd回执信息json格式**/
        val cmdStr = GsonUtil.toJsonStr(actionObj)
        //设置消息类型为透传类型
        normalMsg.setAttribute("handMsgType",2)
        //设置透传类型的json串
        normalMsg.setAttribute("cmdObj",cmdStr)

        normalMsg.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                Timber.tag("TAG").d("透传消息发送成功:$toChatUser")
                Timber.tag("TAG").d("打印消息发送线程:${Thread.currentThread().name}")
                // After the callback, the message is removed from its local conversation, so the
                // carrier does not stay in stored history on success.
                postDelayMessage({
                    if (successCall != null){
                        successCall(normalMsg)
                    }
                    removeMsgFromLocalDataBase(normalMsg)
                })
            }
            override fun onError(p0: Int, p1: String?) {
                // Removal also runs on failure, wrapped in try so a removal exception cannot
                // escape the SDK callback.
                try {
                    removeMsgFromLocalDataBase(normalMsg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Timber.tag("TAG").d("user:${toChatUser}透传消息发送失败:$p0   reason:$p1")
            }

            override fun onProgress(p0: Int, p1: String?) {

            }
        })

        EMClient.getInstance().chatManager().sendMessage(normalMsg)
    }

    /**
     * One-to-one counterpart of sendNormalGroupMsgWithCmdObj, with the same handMsgType 2 marker,
     * the same cleanup, and the message passed to successCall.
     */
    override fun sendNormalSingleMsgWithCmdObj(toChatUser: String?, actionObj: Any?, successCall: ((Any?) -> Unit)?) {
        if (actionObj == null){
            return
        }

        /**普通文本消息**/
        val  normalMsg = EMMessage.createTxtSendMessage("  ", toChatUser)
        normalMsg.chatType = EMMessage.ChatType.Chat

        /**消息透传 cmd回执信息json格式**/
        val cmdStr = GsonUtil.toJsonStr(actionObj)
        //设置消息类型为透传类型
        normalMsg.setAttribute("handMsgType",2)
        //设置透传类型的json串
        normalMsg.setAttribute("cmdObj",cmdStr)

        normalMsg.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                Timber.tag("TAG").d("透传消息发送成功:$toChatUser")
                Timber.tag("TAG").d("打印消息发送线程:${Thread.currentThread().name}")
                postDelayMessage({
                    if (successCall != null){
                        successCall(normalMsg)
                    }
                    removeMsgFromLocalDataBase(normalMsg)
                })
            }
            override fun onError(p0: Int, p1: String?) {
                Timber.tag("TAG").d("user:${toChatUser}透传消息发送失败:$p0   reason:$p1")
                try {
                    removeMsgFromLocalDataBase(normalMsg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(p0: Int, p1: String?) {

            }
        })

        EMClient.getInstance().chatManager().sendMessage(normalMsg)
    }


    /**
     * Like sendNormalSingleMsgWithCmdObj but with a fixed human-readable body instead of two
     * spaces. successCall receives actionObj, not the message. The carrier is still removed
     * locally after success or failure.
     */
    override fun sendPushSingleMsgWithCmdObj(toChatUser: String?, actionObj: Any?, content: String?, successCall: ((Any?) -> Unit)?) {
        if (actionObj == null){
            return
        }
        /**普通文本消息**/
        val  normalMsg = EMMessage.createTxtSendMessage("有人呼叫你，开启 APP 接听吧", toChatUser)
        normalMsg.chatType = EMMessage.ChatType.Chat

        /**消息透传 cmd回执信息json格式**/
        val cmdStr = GsonUtil.toJsonStr(actionObj)
        //设置消息类型为透传类型
        normalMsg.setAttribute("handMsgType",2)
        //设置透传类型的json串
        normalMsg.setAttribute("cmdObj",cmdStr)

        JSONObject()

        normalMsg.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                Timber.tag("TAG").d("透传推送消息发送成功:$toChatUser")
                Timber.tag("TAG").d("打印消息发送线程:${Thread.currentThread().name}")
                postDelayMessage({
                    if (successCall != null){
                        successCall(actionObj)
                    }
                    removeMsgFromLocalDataBase(normalMsg)
                })
            }
            override fun onError(p0: Int, p1: String?) {
                try {
                    removeMsgFromLocalDataBase(normalMsg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Timber.tag("TAG").d("user:${toChatUser}透传消息发送失败:$p0   reason:$p1")
            }

            override fun onProgress(p0: Int, p1: String?) {

            }
        })

        EMClient.getInstance().chatManager().sendMessage(normalMsg)
    }

    /**
     * Writes a call-record message straight into local storage without sending anything over the
     * network. It maps userId through getCustomImUserId to get the peer account, adds sender info,
     * marks handMsgType 1 with the JSON, and inserts the message into the one-to-one conversation
     * with that peer.
     */
    override fun saveLocalMsgToDataBase(userId: String?, actionObj: Any?){
        if (actionObj == null){
            return
        }
        /**用户对应 IM对端账号**/
        val imUserId = userId.getCustomImUserId()
        val normalMsg = EMMessage.createTxtSendMessage("  ", imUserId)
        normalMsg.chatType = EMMessage.ChatType.Chat
        normalMsg.direction = EMMessage.Direct.SEND

        /**消息透传 cmd回执信息json格式**/
        val cmdStr = GsonUtil.toJsonStr(actionObj)
        //添加请求者信息
        fillInExtensions(normalMsg)
        //添加呼叫方信息
        normalMsg.setAttribute("handMsgType",1)
        normalMsg.setAttribute("cmdObj",cmdStr)
        // Setting SUCCESS makes the inserted message look like a delivered outgoing message, since
        // it never goes through sendMessage.
        normalMsg.status = EMMessage.Status.SUCCESS
        val contactList = ArrayList<EMMessage>()
        contactList.add(normalMsg)
        // The true argument lets getConversation create the conversation when none exists yet, so
        // the insert works even for a first contact.
        EMClient.getInstance().chatManager().getConversation(imUserId, EMConversation.EMConversationType.Chat, true)?.insertMessage(normalMsg)
    }


    /**
     * Sends a visible call-record message, marked handMsgType 1 with sender info and actionObj's
     * JSON. Display code later turns it into an icon span through getExtraObjFromNormalEMMessage.
     * It is removed from the local conversation after success or failure, and successCall receives
     * actionObj.
     */
    override fun sendNormalSingleMsgWithExtraObj(toChatUser: String?, actionObj: Any?, successCall: ((Any?) -> Unit)?) {
        if (actionObj == null){
            return
        }

        /**普通文本消息**/
        val  normalMsg = EMMessage.createTxtSendMessage("  ", toChatUser)
        normalMsg.chatType = EMMessage.ChatType.Chat

        /**消息透传 cmd回执信息json格式**/
        val cmdStr = GsonUtil.toJsonStr(actionObj)
        //添加请求者信息
        fillInExtensions(normalMsg)
        //添加呼叫方信息
        normalMsg.setAttribute("handMsgType",1)
        normalMsg.setAttribute("cmdObj",cmdStr)

        normalMsg.setMessageStatusCallback(object : EMCallBack {
            override fun onSuccess() {
                Timber.tag("TAG").d("透传消息发送成功:$toChatUser")
                Timber.tag("TAG").d("打印消息发送线程:${Thread.currentThread().name}")
                postDelayMessage({
                    if (successCall != null){
                        successCall(actionObj)
                    }
                    removeMsgFromLocalDataBase(normalMsg)
                })
            }
            override fun onError(p0: Int, p1: String?) {
                Timber.tag("TAG").d("user:${toChatUser}普通消息发送失败:$p0   reason:$p1")
                try {
                    removeMsgFromLocalDataBase(normalMsg)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(p0: Int, p1: String?) {

            }
        })

        EMClient.getInstance().chatManager().sendMessage(normalMsg)
    }

    /**
     * Parses the "cmdObj" JSON only when handMsgType is 2, with a missing attribute counting as 0,
     * and otherwise returns null. As a side effect, it deletes a handMsgType 2 message from its
     * local conversation, so each call consumes the stored message. If parsing succeeds but
     * removal throws, the exception is logged and the parsed object is still returned.
     */
    override fun getCmdObjFromNormalEMMessage(message: Any?): TransportMsgRootObj? {
        var rootObj: TransportMsgRootObj? = null
        if (message !is EMMessage){
            Timber.tag("TAG").d("消息不是EMMessage类型")
            return rootObj
        }
        try {
            val isCmdObj = message.getIntAttribute("handMsgType",0) == 2
            if (isCmdObj){
                // This lookup has no default value; an exception from it lands in the catch below
                // and leaves rootObj null.
                val cmdObj = message.getStringAttribute("cmdObj")
                if (cmdObj.isNullOrEmpty()){
                    Timber.tag("TAG").d("透传消息是空的")
                }else {
                    rootObj = GsonUtil.toJsonObject(cmdObj,TransportMsgRootObj::class.java)
                }
                //转换成普通聊天消息的时候增加从数据库中删除的操作
                Timber.tag("TAG").d("打印会话id:${message.conversationId()}  toUser:${message.from}")
                EMClient.getInstance().chatManager().getConversation(message.conversationId()).removeMessage(message.msgId)
            }
        }catch (e: Exception){
            Timber.e(e)
        }
        return rootObj
    }


    /**
     * Builds the chat-bubble text in three cases. Type 1 with JSON yields an icon span from
     * splitDetailExtraMsg. Type 1 with empty JSON, or any type other than 1 and 2, yields the text
     * body with emoji spans. Type 2 yields null. Any failure returns null, including a non-text
     * body failing the EMTextMessageBody cast or a missing duration in a call-ended record. For
     * example, a MALE_GOD record with subtype 5, media 1 and duration 65 shows the voice icon and
     * "01:05".
     */
    override fun getExtraObjFromNormalEMMessage(message: Any?): CharSequence? {
        if (message !is EMMessage){
            Timber.tag("TAG").d("消息不是EMMessage类型")
            return null
        }
        try {
            val msgTpe = message.getIntAttribute("handMsgType",0)
            if (msgTpe == 1){
                //附加消息
                val cmdObj = message.getStringAttribute("cmdObj","")
                return if (cmdObj.isNullOrEmpty()){
                    Timber.tag("TAG").d("透传消息是空的")
                    /**直接转换成普通文本消息**/
                    val body = message.body
                    val txtBody = body as EMTextMessageBody
                    EaseSmileUtils.getSmiledText(ApplicationDelegate.INSTANCE, txtBody.message)
                }else {
                    splitDetailExtraMsg(GsonUtil.toJsonObject(cmdObj,TransportMsgRootObj::class.java))
                }
            }else if (msgTpe == 2){
                Timber.tag("TAG").d("普通消息错误的出现透传消息处理")
                return null
            }else{
                //普通的文本消息
                val body = message.body
                val txtBody = body as EMTextMessageBody
                return EaseSmileUtils.getSmiledText(ApplicationDelegate.INSTANCE, txtBody.message)
            }
        }catch (e: Exception){
            Timber.e(e)
            return null
        }
    }

    /**
     * Conversation-list counterpart of getExtraObjFromNormalEMMessage. Type 1 records become a
     * short bracketed label. Plain messages and empty type-1 JSON use the EaseUI digest with emoji
     * spans. Type 2 gives null, and exceptions are logged and give null.
     */
    override fun getConversationFromExtranObj(message: Any?): CharSequence? {
        if (message !is EMMessage){
            Timber.tag("TAG").d("消息不是EMMessage类型")
            return null
        }
        try {
            val msgTpe = message.getIntAttribute("handMsgType",0)
            if (msgTpe == 1){
                //附加消息
                val cmdObj = message.getStringAttribute("cmdObj","")
                return if (cmdObj.isNullOrEmpty()){
                    Timber.tag("TAG").d("透传消息是空的")
                    //单纯针对空的消息进行处理 最后的吐出信息
                    EaseSmileUtils.getSmiledText(ApplicationDelegate.INSTANCE, EaseCommonUtils.getMessageDigest(message, ApplicationDelegate.INSTANCE))
                }else {
                    splitConversationDetailExtraMsg(GsonUtil.toJsonObject(cmdObj,TransportMsgRootObj::class.java))
                }
            }else if (msgTpe == 2){
                Timber.tag("TAG").d("普通消息错误的出现透传消息处理")
                return null
            }else{
                //普通的文本消息
                return EaseSmileUtils.getSmiledText(ApplicationDelegate.INSTANCE, EaseCommonUtils.getMessageDigest(message, ApplicationDelegate.INSTANCE))
            }
        }catch (e: Exception){
            Timber.e(e)
            return null
        }
    }


    /**
     * Chooses between maleGodBean and singleChatBean by xdType and passes that bean's subtype,
     * media type and duration to generateBuildStr. Any other xdType, or a null extraObj, returns
     * null.
     */
    private fun splitDetailExtraMsg(extraObj: TransportMsgRootObj?): CharSequence? {
        var contentStr : CharSequence? = null
        val xdtype = extraObj?.xdType
        if (xdtype == ChatMessageTypeEnum.MALE_GOD.value){
            val maleBean = extraObj?.maleGodBean
            val sunType = maleBean?.xdSubType
            val mediaType = maleBean?.mediaType
            val callDuration = maleBean?.duration
            contentStr  = generateBuildStr(sunType, mediaType, callDuration)
        }else if (xdtype == ChatMessageTypeEnum.SINGLE_CHAT_1V1.value){
            val singleChatBean = extraObj?.singleChatBean
            val sunType = singleChatBean?.xdSubType
            val mediaType = singleChatBean?.mediaType
            val callDuration = singleChatBean?.duration
            contentStr = generateBuildStr(sunType, mediaType, callDuration)
        }
        Timber.tag("TAG").d("splitDetailExtraMsg  xdtype:$xdtype  ")
        return contentStr
    }

    /**
     * Only mediaType 1 yields the voice label. Any other value, including null or an absent bean,
     * falls to the video label. xdType values outside the two handled ones return null.
     */
    private fun splitConversationDetailExtraMsg(extraObj: TransportMsgRootObj?): CharSequence? {
        var contentStr : CharSequence? = null
        val xdtype = extraObj?.xdType
        if (xdtype == ChatMessageTypeEnum.MALE_GOD.value){
            val maleBean = extraObj?.maleGodBean
            val mediaType = maleBean?.mediaType
            contentStr  = if (mediaType == 1){
                "[语音通话]"
            }else{
                "[视频通话]"
            }
        }else if (xdtype == ChatMessageTypeEnum.SINGLE_CHAT_1V1.value){
            val singleChatBean = extraObj?.singleChatBean
            val mediaType = singleChatBean?.mediaType
            contentStr  = if (mediaType == 1){
                "[语音通话]"
            }else{
                "[视频通话]"
            }
        }
        Timber.tag("TAG").d("splitConversationDetailExtraMsg  xdtype:$xdtype  ")
        return contentStr
    }


    /**
     * Maps subtype 2 to the refused span, 4 to the cancelled span and 5 to the duration span.
     * mediaType 1 picks the voice icon and 2 the video icon. Any other subtype or media type,
     * including null, returns null.
     */
    private fun generateBuildStr(sunType: Int?, mediaType: Int?, callDuration: Long?): CharSequence? {
        var contentStr : CharSequence? = null
        if (sunType == 2){
            //拒绝类型
            contentStr =  if (mediaType == 1){
                buildRefuseSpnnableBuilder(R.drawable.icon_chat_voice)
            }else  if (mediaType == 2){
                buildRefuseSpnnableBuilder(R.drawable.icon_chat_video)
            }else{
                null
            }
        }else  if (sunType == 4){
            //取消类型
            contentStr =  if (mediaType == 1){
                buildCancelSpnnableBuilder(R.drawable.icon_chat_voice)
            }else  if (mediaType == 2){
                buildCancelSpnnableBuilder(R.drawable.icon_chat_video)
            }else{
                null
            }
        }else  if (sunType == 5){
            //通话结束类型
            contentStr =  if (mediaType == 1){
                buildCallingDurationSpnnableBuilder(R.drawable.icon_chat_voice, callDuration)
            }else  if (mediaType == 2){
                buildCallingDurationSpnnableBuilder(R.drawable.icon_chat_video, callDuration)
            }else{
                null
            }
        }
        return contentStr
    }

    /**
     * "holder" is placeholder text that the image span covers across its full length, so the icon
     * takes its place when drawn. The label is appended after the span range, so it renders as
     * plain text.
     */
    private fun buildCancelSpnnableBuilder(drawableId : Int):CharSequence{
        val builder = SpannableStringBuilder("holder")
        val iconDrawable = ApplicationDelegate.INSTANCE.resources.getDrawable(drawableId)
        // The icon needs bounds before it can be drawn in a span; here they are 20 by 10 dp
        // converted to pixels.
        iconDrawable.setBounds(0,0,ApplicationDelegate.INSTANCE.dip2px(20.0f),ApplicationDelegate.INSTANCE.dip2px(10.0f))
        val span = cardiac.live.com.chatroom.mvp.model.HotelListImageSpan(iconDrawable)
        builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append("  已取消")
        return builder
    }

    /**
     * Identical to buildCancelSpnnableBuilder except for the appended label.
     */
    private fun buildRefuseSpnnableBuilder(drawableId : Int):CharSequence{
        val builder = SpannableStringBuilder("holder")
        val iconDrawable = ApplicationDelegate.INSTANCE.resources.getDrawable(drawableId)
        iconDrawable.setBounds(0,0,ApplicationDelegate.INSTANCE.dip2px(20.0f),ApplicationDelegate.INSTANCE.dip2px(10.0f))
        val span = cardiac.live.com.chatroom.mvp.model.HotelListImageSpan(iconDrawable)
        builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append("  已拒绝")
        return builder
    }

    /**
     * Converts seconds to milliseconds and reads the minute and second fields from a Calendar to
     * format mm:ss. A null duration throws at the !! operator; under
     * getExtraObjFromNormalEMMessage that is caught and yields null.
     */
    private fun buildCallingDurationSpnnableBuilder(drawableId : Int , durationSeconds : Long?):CharSequence{
        val callDuration  = durationSeconds!! * 1000
        val builder = SpannableStringBuilder("holder")
        val iconDrawable = ApplicationDelegate.INSTANCE.resources.getDrawable(drawableId)
        iconDrawable.setBounds(0,0,ApplicationDelegate.INSTANCE.dip2px(20.0f),ApplicationDelegate.INSTANCE.dip2px(10.0f))
        val span = cardiac.live.com.chatroom.mvp.model.HotelListImageSpan(iconDrawable)
        builder.setSpan(span, 0, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val c = Calendar.getInstance()
        // The fixed zone is offset from UTC by whole hours, so the minute and second fields still
        // match the elapsed time set below.
        c.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        c.timeInMillis = callDuration.toInt().toLong()
        val minuter = c .get(Calendar.MINUTE)
        val second = c .get(Calendar.SECOND)
        // Minutes under 10 are zero-padded; for example, 125 seconds gives 125000 ms, minute 2 and
        // second 5, which formats as "02:05".
        val mins = if (minuter < 1){
            "00"
        }else if (minuter in 0..9){
            "0$minuter"
        }else{
            minuter.toString()
        }
        val sec = if (second < 10){
            "0$second"
        } else {
            second.toString()
        }
        builder.append("   通话时长 $mins:$sec")
        return builder
    }

    /**
     * Returns true only for an EMMessage whose handMsgType is 2; a missing attribute counts as 0,
     * so plain messages return false.
     */
    override fun isNormalMsgContainCmdObj(message: Any?): Boolean{
        if (message !is EMMessage){
            Timber.tag("TAG").d("消息不是EMMessage类型")
            return false
        }
        //对附加透传消息进行处理
        return message.getIntAttribute("handMsgType",0) == 2
    }


    /**
     * Requires handMsgType 1 and a non-empty "cmdObj"; an empty JSON string makes a type-1 message
     * count as plain text.
     */
    override fun isNormalMsgContainExtraObj(message: Any?): Boolean{
        if (message !is EMMessage){
            Timber.tag("TAG").d("消息不是EMMessage类型")
            return false
        }
        //附加消息类型
        if (message.getIntAttribute("handMsgType",0) == 1){
            //附加消息
            val cmdObj = message.getStringAttribute("cmdObj","")
            if (!cmdObj.isNullOrEmpty()){
                return true
            }
        }
        return false
    }


    /**
     * Returns 1 when the conversation's last message is a type-1 record with JSON, and 0
     * otherwise. That covers empty conversations, a null last message, and non-EMConversation
     * arguments.
     */
    override fun getOrderValueFromConversation(conversation: Any?): Int {
        if (conversation != null && conversation is EMConversation){
            //消息条数为0直接返回
            if (conversation.allMsgCount == 0 ){
                return 0
            }
            val lastMsg = conversation.lastMessage
            if (lastMsg != null){
                //会话中最后一条消息是非透传消息 才去判断
               val isCarryExtraObj = isNormalMsgContainExtraObj(lastMsg)
                if (isCarryExtraObj){
                    return 1
                }
            }
        }
        return 0
    }

    /**本地会话排序 执行逻辑**/
    override fun sortRequestMessage(arrayList: List<*>){
        // For each sender, this map records a bean created at that sender's first qualifying
        // index. The sender key is msg.from, and qualifying means subtype 1 under the MALE_GOD,
        // SINGLE_CHAT_1V1 or 21 xdType. Every list element is cast to EMMessage, so other element
        // types throw.
        val distinctMsg = HashMap<String, IndexReverseBean>()
        arrayList.forEachIndexed { index, message ->
            val msg = message as EMMessage
            if (isNormalMsgContainCmdObj(msg)){
                //对附加消息进行处理
                val rootBean = getCmdObjFromNormalEMMessage(msg)
                if (rootBean != null && rootBean.xdType == ChatMessageTypeEnum.MALE_GOD.value){
                    val maleGodBean = rootBean.maleGodBean
                    if (maleGodBean.xdSubType == 1){
                        val temp = distinctMsg[msg.from]
                        val bean = if (temp != null){
                            temp
                        }else {
                            val newBean = IndexReverseBean(index)
                            distinctMsg[msg.from] = newBean
                            newBean
                        }
                        // Overwritten on every match, so after the loop lastIndex holds the
                        // sender's final qualifying position.
                        bean.lastIndex = index
                    }
                }else if (rootBean != null && rootBean.xdType == ChatMessageTypeEnum.SINGLE_CHAT_1V1.value){
                    val singleBean = rootBean.singleChatBean
                    if (singleBean.xdSubType == 1){
                        val temp = distinctMsg[msg.from]
                        val bean = if (temp != null){
                            temp
                        }else {
                            val newBean = IndexReverseBean(index)
                            distinctMsg[msg.from] = newBean
                            newBean
                        }
                        bean.lastIndex = index
                    }
                }else if (rootBean != null && rootBean.xdType == 21){
                    val orderBean = rootBean.orderBean
                    if (orderBean.xdSubType == 1){
                        val temp = distinctMsg[msg.from]
                        val bean = if (temp != null){
                            temp
                        }else {
                            val newBean = IndexReverseBean(index)
                            distinctMsg[msg.from] = newBean
                            newBean
                        }
                        bean.lastIndex = index
                    }
                }
            }
        }
        //存在
        if (!distinctMsg.isNullOrEmpty()){
            // Exchanges each sender's first and last recorded elements in place, for example
            // positions 2 and 7 when one sender matched at 2, 4 and 7. The passed list must
            // therefore support element replacement.
            distinctMsg.values.forEach {
                if (it.firstIndex != -1 && it.lastIndex != -1){
                    Timber.tag("TAG").d("调换顺序:$it")
                    Collections.swap(arrayList, it.firstIndex, it.lastIndex)
                }
            }
        }
    }

    override fun init(context: Context?) {


    }

    /**
     * Looks up the conversation by the message's conversation id and drops the message by id. The
     * call is skipped when no conversation is returned.
     */
    private fun removeMsgFromLocalDataBase(normalMsg: EMMessage) {
        //移除消息的操作
        val conversation = EMClient.getInstance().chatManager().getConversation(normalMsg.conversationId())
        conversation?.removeMessage(normalMsg.msgId)
    }

    override fun sendNormalMsg(toChatUser: String?, actionObj: Any?, successCall: ((Any?) -> Unit)?) {

    }
}
