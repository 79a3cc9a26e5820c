/*
 * Treats a BaseBean with status code 200 as success and calls the empty callback, and sends the
 * message of any other code, such as 404, to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

internal class ApplyUpSeatResultConsumer(val success: (() -> Unit)?, val error: ((msg: String?) -> Unit)?) :
    Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }

}
