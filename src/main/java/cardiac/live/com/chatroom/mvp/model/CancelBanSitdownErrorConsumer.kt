package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

/**
 * Hands the message of a failure, which may be null, to the optional error callback and drops the
 * rest of the Throwable.
 */
internal class CancelBanSitdownErrorConsumer<T>(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
