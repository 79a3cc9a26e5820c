/*
 * Splits a RankListBean by status: 200 gives success the list inside data, or null when data is
 * null, and any other status gives error the message.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.RankListBean

import io.reactivex.functions.Consumer

internal class RankListConsumer<T>(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<RankListBean> {

    override fun accept(bean: RankListBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data?.list)
        } else {
            error?.invoke(bean.message)
        }
    }

}
