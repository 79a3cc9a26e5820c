/*
 * Passes the Throwable's message, which may be null, to the optional error callback; without a
 * callback nothing happens.
 */
package cardiac.live.com.userprofile.mvp.model

import io.reactivex.functions.Consumer

internal class AgreeRefundErrorConsumer<T>(private val error: ((msg: String?)-> Unit)?) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        error?.invoke(t.message)
    }
}
