package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

/**
 * Reduces a Throwable to its message, which may be null, and passes it to error if error was
 * given.
 */
internal class BlackListAddErrorConsumer<T>(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
