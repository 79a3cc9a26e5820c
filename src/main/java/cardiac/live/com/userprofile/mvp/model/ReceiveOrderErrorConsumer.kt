/*
 * Forwards a stream error's message, possibly null, to the optional error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import io.reactivex.functions.Consumer

//接受订单回调错误回调
internal class ReceiveOrderErrorConsumer(private val error: ((message: String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        error?.invoke(it?.message)
    }
}
