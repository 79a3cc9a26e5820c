package cardiac.live.com.live.module

import io.reactivex.functions.Consumer

/**
 * Passes the throwable's message, which may be null, to the optional error callback.
 */
internal class RemoveManagerErrorConsumer(private val error: ((msg: String?) -> Unit)?) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        error?.invoke(t.message)
    }
}
