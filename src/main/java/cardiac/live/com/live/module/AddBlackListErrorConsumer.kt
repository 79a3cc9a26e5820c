/*
 * Hands the message of a failed stream's Throwable to the optional error callback.
 */
package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

internal class AddBlackListErrorConsumer(val error: ((msg: String?) -> Unit)?) :
    Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }

}
