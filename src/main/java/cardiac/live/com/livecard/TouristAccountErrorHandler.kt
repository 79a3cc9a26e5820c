/*
 * Error callback for checking a tourist IM account that logs the response text as an error.
 */
package cardiac.live.com.livecard

import timber.log.Timber

object TouristAccountErrorHandler : (String?) -> Unit {
  override fun invoke(response: String?) {
    Timber.tag("TAG")
    Timber.e("验证环信新账号是出错:$response")
  }

}
