/*
 * Forwards the Throwable's message to the error callback when one is set.
 */
package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

internal class ChangeRoomModelErrorConsumer(val error: ((msg: String?) -> Unit)?) :
    Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }

}
