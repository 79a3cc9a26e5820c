/*
 * Splits a RespBaseBean<HeartBean> response by status code. On 200 its possibly null HeartBean
 * data goes to success, and on any other code the message goes to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.HeartBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import io.reactivex.functions.Consumer

internal class OpenHeartValueConsumer<T>(private val success: ((data: HeartBean?) -> Unit)?,
                                         private val error: ((message: String?) -> Unit)?)
    : Consumer<RespBaseBean<HeartBean>> {
    override fun accept(bean: RespBaseBean<HeartBean>) {
        // A null callback makes that outcome a no-op.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
