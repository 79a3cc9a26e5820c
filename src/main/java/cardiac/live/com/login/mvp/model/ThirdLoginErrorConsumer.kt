/*
 * Passes a failure in the third-party login stream to error as the throwable's text, or null.
 */
package cardiac.live.com.login.mvp.model

import io.reactivex.functions.Consumer

internal class ThirdLoginErrorConsumer(
        private val error: ((String?)->Unit)?
): Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        error?.invoke(t?.toString())
    }
}
