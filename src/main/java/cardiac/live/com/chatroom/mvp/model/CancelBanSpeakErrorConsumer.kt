package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

/**
 * Forwards a Throwable's message, possibly null, to the optional error callback; nothing else of
 * the exception is kept.
 */
internal class CancelBanSpeakErrorConsumer<T>(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
