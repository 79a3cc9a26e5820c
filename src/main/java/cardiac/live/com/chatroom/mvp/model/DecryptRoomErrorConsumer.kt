package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

/**
 * Forwards the message of a failure, which may be null, to the error callback if one was given.
 */
internal class DecryptRoomErrorConsumer<T>(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
