/*
 * Hands each Throwable's message, which may be null, to the optional error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import io.reactivex.functions.Consumer

/**
 * 失败后
 */
internal class MaleInfoErrorConsumer(
    private val error: ((String?) -> Unit)?
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
