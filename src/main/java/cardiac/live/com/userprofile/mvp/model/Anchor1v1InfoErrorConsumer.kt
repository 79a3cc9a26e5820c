/*
 * Hands each Throwable's message, which may be null, to error if that callback was supplied.
 */
package cardiac.live.com.userprofile.mvp.model

import io.reactivex.functions.Consumer

/**
 * 失败后
 */
internal class Anchor1v1InfoErrorConsumer(
    private val error: ((String?) -> Unit)?
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
