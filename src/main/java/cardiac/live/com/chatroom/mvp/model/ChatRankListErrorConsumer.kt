package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

/**
 * Passes the message of a thrown error, which may be null, to error when that callback is set.
 */
internal class ChatRankListErrorConsumer<T>(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
