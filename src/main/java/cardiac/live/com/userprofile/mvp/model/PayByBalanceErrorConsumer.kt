/*
 * Forwards a balance payment stream error's message, possibly null, to the optional error
 * callback.
 */
package cardiac.live.com.userprofile.mvp.model

import io.reactivex.functions.Consumer

//余额支付回调error
internal class PayByBalanceErrorConsumer(private val error: ((message: String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        error?.invoke(it?.message)
    }
}
