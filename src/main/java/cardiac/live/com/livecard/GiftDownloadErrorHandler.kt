/*
 * Failure callback for effect gift downloads that ignores its argument and logs a fixed message.
 */
package cardiac.live.com.livecard

import timber.log.Timber

object GiftDownloadErrorHandler : (String?) -> Unit {
  override fun invoke(giftEntrance: String?) {
    Timber.tag("TAG")
    Timber.d("特效礼物下载失败")
  }

}
