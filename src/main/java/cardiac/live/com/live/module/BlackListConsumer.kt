/*
 * Splits a LiveManagerBean result between two optional callbacks, choosing by its status code.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LiveManagerBean

import io.reactivex.functions.Consumer

internal class BlackListConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<LiveManagerBean> {
    override fun accept(bean: LiveManagerBean) {
        if (bean.statusCode == 200) {
            // Only code 200 succeeds; a null data gives success a null list.
            success?.invoke(bean.data?.list)
        } else {
            error?.invoke(bean.message)
        }
    }
}
