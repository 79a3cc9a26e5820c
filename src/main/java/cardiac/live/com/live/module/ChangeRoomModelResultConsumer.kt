/*
 * Branches on the BaseBean status code: exactly 200 invokes success with no arguments, and every
 * other code, such as 500, reports the bean's message through error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

/**
 * 切换房间模式返回
 */
internal class ChangeRoomModelResultConsumer(val success: (() -> Unit)?, val error: ((msg: String?) -> Unit)?) :
    Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }

}
