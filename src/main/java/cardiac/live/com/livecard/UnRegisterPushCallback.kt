/*
 * Receives a UTrack callback result and only logs its success flag and message.
 */
package cardiac.live.com.livecard

import com.umeng.message.UTrack

import timber.log.Timber

internal class UnRegisterPushCallback : UTrack.ICallBack {
    override fun onMessage(isSuccess: Boolean, s: String?) {
        Timber.tag("TAG").d("打印布尔值:$isSuccess 消息:$s")
    }
}
