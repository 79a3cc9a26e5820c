/*
 * Encrypts a live room by reusing the chat-room dialog, changing only the network call that sets
 * the password.
 */
package cardiac.live.com.live.view.dialog

import android.content.Context

import cardiac.live.com.chatroom.view.ChatRoomEncryptDialog
import cardiac.live.com.live.module.LiveNetModule

class LiveRoomEncryptDialog(context: Context) : ChatRoomEncryptDialog(context) {
    override fun encryptRoom(pwd: String?) {
        LiveNetModule.encryptRoom(mRoomId, pwd, {  encryptSuccess(it)  },  {encryptFailed(it)})
    }
}
