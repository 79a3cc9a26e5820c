/*
 * Error handler for the Qiniu token refresh stream that logs the throwable's message and leaves
 * the stored token untouched.
 */
package cardiac.live.com.livecard

import io.reactivex.functions.Consumer

import timber.log.Timber

object QiniuTokenRefreshErrorConsumer : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    Timber.tag("TAG")
    Timber.e("刷新七牛token:${e.message}")
  }

}
