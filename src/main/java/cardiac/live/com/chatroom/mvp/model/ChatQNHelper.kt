/*
 * Holds an optional QNRTCEngine, an owner user id, and a replaceable no-argument callback.
 */
package cardiac.live.com.chatroom.mvp.model

import com.qiniu.droid.rtc.QNRTCEngine

class ChatQNHelper(var mEngine: QNRTCEngine?, var ownUserId: String?) {
    private var call: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.call = callback

    }


}
