/*
 * Passes the message of an upstream error to the optional error callback.
 */
package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

internal class ApplyDownSeatErrorConsumer(val error: ((msg: String?) -> Unit)?) :
    Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }

}
