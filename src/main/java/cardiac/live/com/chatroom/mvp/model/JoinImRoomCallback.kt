/*
 * Handles the result of joining a Hyphenate chat room: on success it logs and runs the optional
 * success lambda through postDelayMessage with zero delay; on failure it only logs the code and
 * message.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.livecardiacandroid.config.postDelayMessage

import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMChatRoom

import timber.log.Timber

class JoinImRoomCallback : EMValueCallBack<EMChatRoom> {

    private val success: (() -> Unit)?

    internal constructor(success: (() -> Unit)?){
        this.success = success;
    }

    override fun onSuccess(value: EMChatRoom) {
        postDelayMessage({
            Timber.tag("TAG")
            Timber.d("加入环信聊天室成功")
            this?.success?.invoke()
        }, 0)
    }

    override fun onError(error: Int, errorMsg: String) {
        Timber.tag("TAG")
        Timber.d("加入环信聊天室失败 errot:" + error + "    错误消息:" + errorMsg)
    }

}
