/*
 * Checks the BaseBean status code: only 200 counts as success and calls the no-argument callback,
 * while any other value passes the bean's message to the error callback instead.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

/**
 * 处理添加的管理员结果
 */
internal class AddManagerResultConsumer(val success: (() -> Unit)?, val error: ((msg: String?) -> Unit)?) :
    Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }

}
