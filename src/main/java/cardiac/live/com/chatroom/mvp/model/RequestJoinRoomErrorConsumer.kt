/*
 * Forwards a stream error's message to the optional error callback. A null Throwable yields a null
 * message.
 */
package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

internal class RequestJoinRoomErrorConsumer<T>(private val error: ((message: String?) -> Unit)?) : Consumer<Throwable?> {

    override fun accept(t: Throwable?) {
        error?.invoke(t?.message)
    }
}
