/*
 * Forwards each Throwable's message, possibly null, to error if that callback was supplied.
 */
package cardiac.live.com.userprofile.mvp.model

import io.reactivex.functions.Consumer

/**
 * 发生错误
 */
internal class InviteInfoErrorConsumer(
    private val error: ((String?) -> Unit)?
) : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
