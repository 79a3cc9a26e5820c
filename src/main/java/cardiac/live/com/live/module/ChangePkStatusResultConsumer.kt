/*
 * Treats only status code 200 in the BaseBean as success and calls the empty callback; any other
 * code forwards the bean's message to the error callback.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

/**
 * 处理 PK 状态切换结果
 */
internal class ChangePkStatusResultConsumer(val success: (() -> Unit)?, val error: ((msg: String?) -> Unit)?) :
    Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }

}
