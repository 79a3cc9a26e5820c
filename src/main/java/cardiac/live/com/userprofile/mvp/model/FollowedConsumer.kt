/*
 * Calls the argument-less success when a BaseBean's status code is 200, or error with the bean's
 * message otherwise.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

/**
 * 成功后
 */
internal class FollowedConsumer(
    private val success: (() -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            // Only the outcome is reported; nothing from the bean reaches success.
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }
}
