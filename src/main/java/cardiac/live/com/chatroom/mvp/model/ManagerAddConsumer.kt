/*
 * Splits a RespBaseBean<TwoMessageBean> reply by statusCode. A code of 200 hands the
 * TwoMessageBean data, which may be null, to success, and all other codes hand message to error; a
 * null callback leaves its branch doing nothing.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.TwoMessageBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import io.reactivex.functions.Consumer

internal class ManagerAddConsumer<T>(private val success: ((TwoMessageBean?) -> Unit)?, private val error: ((String?) -> Unit)?) :
    Consumer<RespBaseBean<TwoMessageBean>> {
    override fun accept(bean: RespBaseBean<TwoMessageBean>) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
