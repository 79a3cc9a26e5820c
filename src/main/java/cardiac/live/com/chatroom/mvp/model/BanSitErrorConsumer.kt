package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

/**
 * Hands a Throwable's message, which may be null, to the optional error callback and does nothing
 * if none is set.
 */
internal class BanSitErrorConsumer<T>(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
