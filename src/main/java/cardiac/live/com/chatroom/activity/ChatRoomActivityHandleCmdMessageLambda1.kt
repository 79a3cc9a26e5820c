/*
 * A Runnable that parses a command message's action string as JSON into a TransportMsgRootObj and
 * hands that, together with the original message, to the activity's handleDetail.
 */
package cardiac.live.com.chatroom.activity

import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.utils.GsonUtil

import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage

internal class ChatRoomActivityHandleCmdMessageLambda1(val originalMessage: EMMessage, private val activity: ChatRoomActivity) : Runnable {
    override fun run() {
        // A message whose body is not a command body makes this cast throw ClassCastException.
        val cmdMessageBody = originalMessage.body as EMCmdMessageBody
        this.activity.handleDetail(GsonUtil.toJsonObject(cmdMessageBody.action(), TransportMsgRootObj::class.java), this.originalMessage)
    }
}
