/*
 * Splits a RespBaseBean<TwoMessageBean> reply by statusCode. Exactly 200 gives success the
 * TwoMessageBean data, which may be null, and every other code gives error the message; a null
 * callback turns that branch into a no-op.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.TwoMessageBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import io.reactivex.functions.Consumer

internal class BlackListAddConsumer<T>(private val success: ((TwoMessageBean?) -> Unit)?, private val error: ((String?) -> Unit)?) :
    Consumer<RespBaseBean<TwoMessageBean>> {
    override fun accept(bean: RespBaseBean<TwoMessageBean>) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
