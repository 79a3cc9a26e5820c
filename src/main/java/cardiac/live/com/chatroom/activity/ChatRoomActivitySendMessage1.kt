/*
 * A callback that hands each received message to the activity's handler, so addBarrageMessage runs
 * there.
 */
package cardiac.live.com.chatroom.activity

import com.hyphenate.chat.EMMessage

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ChatRoomActivitySendMessage1(val activity: ChatRoomActivity) : Lambda<Unit>(1), Function1<EMMessage, Unit> {
    override fun invoke(it: EMMessage) {
        // Throws NullPointerException when the activity's handler is null; otherwise the message
        // is added later, on that handler's thread.
        activity.mHandler!!.post(ChatRoomActivitySendMessage11(this,it))
    }


}
