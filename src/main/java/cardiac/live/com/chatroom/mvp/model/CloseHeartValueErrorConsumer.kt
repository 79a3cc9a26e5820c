package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

/**
 * Hands only a Throwable's message, which may be null, to the optional error callback; a null
 * callback makes this a no-op.
 */
internal class CloseHeartValueErrorConsumer<T>(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
