/*
 * Hands a failure in the save-register stream to error as the throwable's toString text.
 */
package cardiac.live.com.login.mvp.model

import io.reactivex.functions.Consumer

internal class SaveRegisterErrorConsumer(
        private val error: (String) -> Unit
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        error.invoke(t.toString())
    }
}
