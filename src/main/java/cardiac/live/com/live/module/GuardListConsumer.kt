/*
 * Splits a LiveOnlineBean result between two optional callbacks, choosing by its status code.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LiveOnlineBean

import io.reactivex.functions.Consumer

internal class GuardListConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<LiveOnlineBean> {
    override fun accept(bean: LiveOnlineBean) {
        if (bean.statusCode == 200) {
            // Only code 200 succeeds; a null data gives success a null list.
            success?.invoke(bean.data?.list)
        } else {
            error?.invoke(bean.message)
        }
    }
}
