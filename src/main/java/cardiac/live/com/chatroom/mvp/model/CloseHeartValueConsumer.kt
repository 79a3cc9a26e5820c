/*
 * Splits a RespBaseBean<HeartBean> reply by statusCode. Exactly 200 passes the HeartBean data,
 * which may be null, to success, and any other code passes message to error; unset callbacks are
 * skipped.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.HeartBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import io.reactivex.functions.Consumer

internal class CloseHeartValueConsumer<T>(private val success: ((HeartBean?) -> Unit)?, private val error: ((String?) -> Unit)?) :
    Consumer<RespBaseBean<HeartBean>> {
    override fun accept(bean: RespBaseBean<HeartBean>) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
