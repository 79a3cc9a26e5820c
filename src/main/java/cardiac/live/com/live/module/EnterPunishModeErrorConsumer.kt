/*
 * Sends the Throwable's message to the error callback, doing nothing if it is null.
 */
package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

internal class EnterPunishModeErrorConsumer(val error: ((msg: String?) -> Unit)?) :
    Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }

}
