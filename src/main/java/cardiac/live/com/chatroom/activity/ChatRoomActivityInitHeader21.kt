/*
 * The leave action for the more-options dialog. A logged-in user goes through the activity's
 * requestQuitRoom; otherwise the action leaves the Qiniu room, then the IM room named by the
 * room's emchat id, and finishes the activity, in that order.
 */
package cardiac.live.com.chatroom.activity

import cardiac.live.com.livecardiacandroid.config.isLogin

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ChatRoomActivityInitHeader21(val owner: ChatRoomActivityInitHeader2) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        invokeBody()
    }
    fun invokeBody() {
        if (isLogin()) {
            this.owner.activity?.requestQuitRoom()
        } else {
            // Throws NullPointerException when the activity has no chat module, before either room
            // is left.
            owner.activity!!.mChatModule!!.quitQiniuRoom()
            owner.activity!!.mChatModule!!.quitImRoom(owner.activity!!.mCurrentRoomObj?.emchatRoomId)
            owner.activity!!.finish()
        }
    }
}
