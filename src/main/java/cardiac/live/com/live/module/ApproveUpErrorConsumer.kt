/*
 * Sends the message of a stream failure to the optional error callback.
 */
package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

internal class ApproveUpErrorConsumer(val error: ((msg: String?) -> Unit)?) :
    Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }

}
