/*
 * Forwards a stream error's Throwable message, which may be null, to the optional error callback.
 */
package cardiac.live.com.chatroom.mvp.model

import io.reactivex.functions.Consumer

internal class MakeUserMicroUpErrorConsumer<T>(private val error: ((message: String?) -> Unit)?) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        error?.invoke(t.message)
    }
}
