package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

/**
 * Passes the message of a thrown error, which may be null, to the optional error callback; without
 * that callback nothing happens.
 */
internal class MakeSeatMicroDownErrorConsumer<T>(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
