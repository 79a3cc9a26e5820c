/*
 * Handles one Hyphenate command message: the body's action string is parsed with Gson into a
 * TransportMsgRootObj and passed, along with the message, to LivingActivity.handleDetail.
 */
package cardiac.live.com.live.activity

import cardiac.live.com.livecardiacandroid.bean.TransportMsgRootObj
import cardiac.live.com.livecardiacandroid.utils.GsonUtil

import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage

/**处理透传消息*/
internal class LivingActivityHandleCmdMessageLambda1(private val originalMessage: EMMessage, private val activity: LivingActivity) :
    Runnable {
    override fun run() {
        // Throws ClassCastException if the message body is not a command body.
        val amCmdMessageBody = originalMessage.body as EMCmdMessageBody
        val rootObj = GsonUtil.toJsonObject<TransportMsgRootObj>(amCmdMessageBody.action(), TransportMsgRootObj::class.java)
        activity.handleDetail(rootObj, originalMessage)
    }
}
