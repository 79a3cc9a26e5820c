/*
 * Reports a stream failure to the optional error callback as code -1 together with the failure's
 * message.
 */
package cardiac.live.com.userprofile.mvp.model

import io.reactivex.functions.Consumer

internal class SignStatusOnError<T>(private val error: ((Int?, String?) -> Unit)?)
    : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        error?.apply {
            invoke(-1, e.message)
        }
    }
}
