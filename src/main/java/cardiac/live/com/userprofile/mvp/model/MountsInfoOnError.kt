/*
 * Forwards a stream failure's message, which may be null, to the optional error callback; nothing
 * happens without one.
 */
package cardiac.live.com.userprofile.mvp.model

import io.reactivex.functions.Consumer

internal class MountsInfoOnError<T>(private val error: ((String?) -> Unit)?)
    : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.apply {
            invoke(e.message)
        }
    }
}
