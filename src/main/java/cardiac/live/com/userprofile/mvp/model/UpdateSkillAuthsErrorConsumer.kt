/*
 * Passes a stream error's possibly null message to an optional callback, ignoring it when no
 * callback was given.
 */
package cardiac.live.com.userprofile.mvp.model

import io.reactivex.functions.Consumer

internal class UpdateSkillAuthsErrorConsumer(private val error: ((String?) -> Unit)?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        error?.invoke(e.message)
    }
}
