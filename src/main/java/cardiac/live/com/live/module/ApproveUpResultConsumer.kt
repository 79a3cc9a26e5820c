/*
 * Decides on the BaseBean status code: 200 invokes the success callback without data, and any
 * other code reports the bean's message through error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

internal class ApproveUpResultConsumer(val success: (() -> Unit)?, val error: ((msg: String?) -> Unit)?) :
    Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }

}
