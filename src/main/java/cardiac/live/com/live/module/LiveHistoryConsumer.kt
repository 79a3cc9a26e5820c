/*
 * Splits a LiveHistoryBean result between two optional callbacks, choosing by its status code.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LiveHistoryBean

import io.reactivex.functions.Consumer

internal class LiveHistoryConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<LiveHistoryBean> {
    override fun accept(bean: LiveHistoryBean) {
        if (bean.statusCode == 200) {
            // Only 200 succeeds; success receives the whole data object, not a list.
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
