package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

/**
 * Reduces a Throwable to its message, which may be null, for the optional error callback and
 * ignores the stack and the cause.
 */
internal class DialogMemberInfoErrorConsumer<T>(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
