/*
 * Passes a thrown error's message, possibly null, to the optional error callback.
 */
package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

internal class FinishAnchorInfoErrorConsumer(private val error: ((String?) -> Unit)?) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
