/*
 * Runnable that passes one message and its list to LivingActivity.handleNormalMsg when run.
 */
package cardiac.live.com.live.activity

import com.hyphenate.chat.EMMessage

class HandleNormalMsgRunnable(private val emMessage: EMMessage,private val activity:LivingActivity,private val messages: List<EMMessage>) : Runnable {

    override fun run() {
        activity.handleNormalMsg(emMessage,messages)
    }
}
