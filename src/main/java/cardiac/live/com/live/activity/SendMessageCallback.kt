/*
 * When a message is sent, it is added to the activity's barrage on the UI thread.
 */
package cardiac.live.com.live.activity

import com.hyphenate.chat.EMMessage

/**
 * 消息发送完成回调
 */
class SendMessageCallback(private val activity: LivingActivity) : (EMMessage) -> Unit {

    override fun invoke(emMessage: EMMessage) {
        activity.runOnUiThread { activity.addBarrageMessage(emMessage) }
    }
}
