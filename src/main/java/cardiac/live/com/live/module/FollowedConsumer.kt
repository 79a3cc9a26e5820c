/*
 * Reports a BaseBean result as success or failure through optional callbacks, by status code.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean

import io.reactivex.functions.Consumer

internal class FollowedConsumer(
    private val success: (() -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<BaseBean> {
    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            // Code 200 succeeds, and success carries no payload.
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }

}
