/*
 * Splits a LiveListBean keyword-search result between two optional callbacks by its status code.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LiveListBean

import io.reactivex.functions.Consumer

internal class LiveListByKeywordsConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<LiveListBean> {
    override fun accept(bean: LiveListBean) {
        if (bean.statusCode == 200) {
            // Only code 200 succeeds; a null data gives success a null list.
            success?.invoke(bean.data?.list)
        } else {
            error?.invoke(bean.message)
        }
    }
}
