/*
 * The Runnable posted by ChatRoomActivitySendMessage1; it adds its single message to the owner
 * activity's barrage.
 */
package cardiac.live.com.chatroom.activity

import com.hyphenate.chat.EMMessage

internal class ChatRoomActivitySendMessage11(private val owner: ChatRoomActivitySendMessage1,private val message: EMMessage) : Runnable {
    override fun run() {
       owner.activity.addBarrageMessage(message)
    }
}
