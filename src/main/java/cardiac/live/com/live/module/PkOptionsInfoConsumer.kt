/*
 * Splits a LivePkOptionsBean result between two optional callbacks, choosing by its status code.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LivePkOptionsBean

import io.reactivex.functions.Consumer

internal class PkOptionsInfoConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<LivePkOptionsBean> {
    override fun accept(bean: LivePkOptionsBean) {
        if (bean.statusCode == 200) {
            // Only 200 succeeds; success receives the whole data object, not a list.
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
