/*
 * Splits the BaseBean reply on status code: exactly 200 calls success without arguments, and any
 * other code, for example 403, hands the bean's message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

/**
 * 处理取消禁言返回值
 */
internal class CancelBanSpeakResultConsumer(val success: (() -> Unit)?, val error: ((msg: String?) -> Unit)?) :
    Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }

}
