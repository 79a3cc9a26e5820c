/*
 * Relays the Throwable's message, unchanged, to the optional error callback.
 */
package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

internal class ApplyUpSeatErrorConsumer(val error: ((msg: String?) -> Unit)?) :
    Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }

}
