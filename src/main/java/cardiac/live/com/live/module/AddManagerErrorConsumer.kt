/*
 * Forwards the Throwable's message to the error callback, doing nothing when that callback is
 * null.
 */
package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

internal class AddManagerErrorConsumer(val error: ((msg: String?) -> Unit)?) :
    Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }

}
