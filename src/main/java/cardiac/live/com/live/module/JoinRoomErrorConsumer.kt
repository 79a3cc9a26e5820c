/*
 * Hands a Throwable's message, which may be null, to the error callback if one is set.
 */
package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

internal class JoinRoomErrorConsumer<T>(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }

}
