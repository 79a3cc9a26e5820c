/*
 * ARouter service contract for building, sending, saving and reading chat messages. Messages and
 * conversations pass as Any?, so callers compile against none of the messaging library's types.
 * The getters pull custom cmd or extra payloads out of a message. The send methods differ by
 * single or group chat and by payload kind, and each takes an optional callback with a msg
 * argument.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj

import com.alibaba.android.arouter.facade.template.IProvider

/**
 *@des:环信发送消息时的相关操作
 */
interface IChatMsgProvider:IProvider {


    /**
     * The message is untyped, and the implementation decides which extension object comes back.
     */
    fun getBasicExtensionInfo(message: Any?): Any?

    fun getOrderValueFromConversation(conversation: Any?): Int

    /**
     * Returns a TransportMsgRootObj, while the conversation and extra getters below return
     * CharSequence.
     */
    fun getCmdObjFromNormalEMMessage(eMMessage: Any?): TransportMsgRootObj? //获取发送的自定义的cmd对象

    fun getConversationFromExtranObj(eMMessage: Any?): CharSequence? //获取发送的自定义消息的对象

    fun getExtraObjFromNormalEMMessage(eMMessage: Any?): CharSequence? //获取一般消息的自定义对象


    fun isNormalMsgContainCmdObj(eMMessage: Any?): Boolean //一般消息包含cmd对象

    /**
     * Checks only for the extra object; isNormalMsgContainCmdObj above covers the cmd object.
     */
    fun isNormalMsgContainExtraObj(eMMessage: Any?): Boolean //一般消息包含自定义对象

    //fill in msgInfo
    fun fillInExtensions(message: Any)

    //saveLocalMessage
    fun saveLocalMsgToDataBase(toChatUser: String?, actionObj: Any?)

    //send normal and cmd and extra
    fun sendNormalMsg(
        toChatUser: String?, actionObj: Any?, successCall: ((msg: Any?) -> Unit)?
    )  //发送普通单聊消息

    /**
     * Same parameters as sendNormalMsg: a recipient, an action object and an optional success
     * callback.
     */
    fun sendSingleCMDMsg(
        toChatUser: String?, actionObj: Any?, successCall: ((msg: Any?) -> Unit)?
    ) //发送单聊cmd消息

    fun sendGroupCMDMsg(
        toChatUser: String?, actionObj: Any?, successCall: ((msg: Any?) -> Unit)?
    ) //发送群聊cmd消息

    /**
     * Only this send variant takes a content string as well as the action object.
     */
    fun sendPushSingleMsgWithCmdObj(
        toChatUser: String?, actionObj: Any?, content: String?,successCall: ((msg: Any?) -> Unit)?
    )  //单人聊天发送推送消息

    fun sendNormalSingleMsgWithCmdObj(
        toChatUser: String?, actionObj: Any?, successCall: ((msg: Any?) -> Unit)?
    )  //单人聊天发送消息cmd对象

    fun sendNormalSingleMsgWithExtraObj(
        toChatUser: String?, actionObj: Any?, successCall: ((msg: Any?) -> Unit)?
    )  //单人聊天发送的自定义消息对象

    /**
     * Group counterpart of sendNormalSingleMsgWithCmdObj with the same parameter list.
     */
    fun sendNormalGroupMsgWithCmdObj(
        toChatUser: String?, actionObj: Any?, successCall: ((msg: Any?) -> Unit)?
    ) //群聊消息发送消息cmd对象


    //receive
    fun receiveNormalAndNotify(message: Any) //接受一般消息并发送通知

    //sort
    fun sortRequestMessage(arrayList: List<*>)

}
