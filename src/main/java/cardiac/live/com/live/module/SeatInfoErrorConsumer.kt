/*
 * Hands a Throwable's message, which may be null, to the optional error callback; a null callback
 * drops it.
 */
package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

internal class SeatInfoErrorConsumer<T> constructor(private val error: ((String?) -> Unit)?) :
    Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }

}
