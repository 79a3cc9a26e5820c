/*
 * Routes a BaseBean by its status code: on 200 the success callback runs with no arguments,
 * otherwise the bean's message goes to error; null callbacks are skipped.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

internal class ApplyDownSeatResultConsumer(val success: (() -> Unit)?, val error: ((msg: String?) -> Unit)?) :
    Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }

}
