/*
 * Umeng push registration callback. Success logs the device token at debug level, and failure logs
 * both error strings at error level. Nothing is stored.
 */
package cardiac.live.com.livecard

import com.umeng.message.IUmengRegisterCallback

import timber.log.Timber

class UmengRegisterCallback : IUmengRegisterCallback {
  override fun onSuccess(deviceToken: String?) {
    Timber.tag("TAG")
    Timber.d("onSuccess打印友盟设备号:$deviceToken")
  }

  override fun onFailure(p0: String?, p1: String?) {
    Timber.tag("TAG")
    Timber.e("onFailure第一个参数:$p0  第二个参数:$p1")
  }

}
