/*
 * Error consumer that logs a fixed debug message and discards the throwable.
 */
package cardiac.live.com.livecard

import io.reactivex.functions.Consumer
import timber.log.Timber

object SaveDataToDbErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Timber.tag("TAG").d("地址存储失败")
    }
}
