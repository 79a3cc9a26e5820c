/*
 * Forwards the failure's Throwable message, which can be null, to the error callback, and does
 * nothing when no callback was given.
 */
package cardiac.live.com.userprofile.mvp.model

import io.reactivex.functions.Consumer

/**
 *注销失败后的回调
 */
class LogoutErrorConsumer : Consumer<Throwable> {
    private var error: ((data: Any?) -> Unit)? = null

    constructor(error: ((data: Any?) -> Unit)?) {
        this.error = error
    }

    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
