/*
 * Error handler for the sensitive word request that logs the throwable's message and writes no
 * preference.
 */
package cardiac.live.com.livecard

import io.reactivex.functions.Consumer

import timber.log.Timber

object SensitiveWordsErrorConsumer : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    Timber.tag("TAG")
    Timber.e("关键字获取失败:${e.message}")
  }


}
