/*
 * Hands the Throwable's message to the error callback, skipped when that callback is null.
 */
package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

internal class CancelPunishmentErrorConsumer(val error: ((msg: String?) -> Unit)?) :
    Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }

}
