package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

/**
 * Forwards only the message of a thrown error, which may be null, to the optional error callback.
 */
internal class BanSpeakErrorConsumer<T>(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
