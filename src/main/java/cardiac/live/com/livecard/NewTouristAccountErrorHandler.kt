/*
 * Error callback for fetching a new tourist IM account that ignores the message and logs a fixed
 * error.
 */
package cardiac.live.com.livecard

import timber.log.Timber

object NewTouristAccountErrorHandler : (String?) -> Unit {
  override fun invoke(s: String?) {
    Timber.tag("TAG")
    Timber.e("获取环信新账号报错")
  }

}
