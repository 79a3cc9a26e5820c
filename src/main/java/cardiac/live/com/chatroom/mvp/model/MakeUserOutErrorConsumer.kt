package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

/**
 * A stream failure reaches error as the throwable's message, which may be null.
 */
internal class MakeUserOutErrorConsumer<T>(private val error: ((message: String?) -> Unit)?) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        error?.invoke(t.message)
    }
}
