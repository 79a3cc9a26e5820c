/*
 * Passes a failure in the bind-phone stream to error as the throwable's text.
 */
package cardiac.live.com.login.mvp.model

import io.reactivex.functions.Consumer

internal class BindPhoneErrorConsumer(
        private val error:((String?)->Unit)?
): Consumer<Throwable>{
    override fun accept(t: Throwable?) {
        error?.invoke(t?.toString())
    }
}
