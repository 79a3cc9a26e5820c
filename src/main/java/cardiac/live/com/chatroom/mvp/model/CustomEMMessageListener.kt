/*
 * Extends EMMessageListener with empty default bodies for the change, delivery, read and recall
 * callbacks, so implementers only override the remaining ones.
 */
package cardiac.live.com.chatroom.mvp.model

import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMMessage

//为不需要的回调提供空实现
interface CustomEMMessageListener : EMMessageListener {
    override fun onMessageChanged(message: EMMessage?, change: Any?) {
    }

    override fun onMessageDelivered(messages: MutableList<EMMessage>?) {
    }

    override fun onMessageRead(messages: MutableList<EMMessage>?) {
    }

    override fun onMessageRecalled(messages: MutableList<EMMessage>?) {

    }
}
