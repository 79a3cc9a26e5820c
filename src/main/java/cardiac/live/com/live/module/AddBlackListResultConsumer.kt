/*
 * Splits a BaseBean reply on its status code: exactly 200 runs the no-argument success callback,
 * and any other code, such as 500, sends the bean's message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

/**
 * 处理拉黑结果
 */
internal class AddBlackListResultConsumer(val success: (() -> Unit)?, val error: ((msg: String?) -> Unit)?) :
    Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }

}
