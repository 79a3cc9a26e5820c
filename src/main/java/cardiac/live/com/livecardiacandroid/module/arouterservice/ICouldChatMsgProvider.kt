/*
 * ARouter service keyed by chat user name: refreshCouldChat returns a CouldChatResult,
 * reduceChatCount and resetUserLeftCount act on that user's count, hint getters return optional
 * texts, and setRefreshCall takes a callback with no arguments.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import cardiac.live.com.livecardiacandroid.bean.CouldChatResult

import com.alibaba.android.arouter.facade.template.IProvider

interface ICouldChatMsgProvider:IProvider {

    //初始化
    fun customInit(toChatUsrName: String?)

    fun refreshCouldChat(toChatUsrName: String?):CouldChatResult

    fun reduceChatCount(toChatUsrName: String?)

    fun isNeedJudgeCouldChat(chatType:Int):Boolean

    fun getNormalHint():String?

    fun resetUserLeftCount(toChatUsername:String?)

    fun hasVip():Boolean

    fun getLeftCountHint(count:Int):String?

    fun getMaxCountHint(maxCount: Int):String?

    fun  setRefreshCall( call: () -> Unit)

}
