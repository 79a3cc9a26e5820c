/*
 * Umeng UTrack callback that only writes its boolean result and message to the debug log.
 */
package cardiac.live.com.livecard

import com.umeng.message.UTrack

import timber.log.Timber

class PushRegisterCallback : UTrack.ICallBack {
  override fun onMessage(p0: Boolean, p1: String?) {
    Timber.tag("TAG")
    Timber.d("打印布尔值:$p0 消息:$p1")
  }
}
