/*
 * Forwards a stream error's message, which may be null, to the optional error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import io.reactivex.functions.Consumer

//通知服务器失败！
internal class NotifyAlipaySuccessErrorConsumer(private val error: ((message: String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        error?.invoke(it?.message)
    }
}
