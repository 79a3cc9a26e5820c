/*
 * Splits a LiveRandomBean result between two optional callbacks, choosing by its status code.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LiveRandomBean

import io.reactivex.functions.Consumer

internal class RandomPersonConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<LiveRandomBean> {
    override fun accept(bean: LiveRandomBean) {
        if (bean.statusCode == 200) {
            // Only 200 succeeds; success receives the whole data object, not a list.
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
