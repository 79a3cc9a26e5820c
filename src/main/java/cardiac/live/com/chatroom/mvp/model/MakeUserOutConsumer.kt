/*
 * Splits a RespBaseBean<TwoMessageBean> response by status code. On 200 its possibly null data
 * goes to success, and on any other code the message goes to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.TwoMessageBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import io.reactivex.functions.Consumer

internal class MakeUserOutConsumer<T>(private val success: ((data: TwoMessageBean?) -> Unit)?,
                                      private val error: ((message: String?) -> Unit)?)
    : Consumer<RespBaseBean<TwoMessageBean>> {
    override fun accept(bean: RespBaseBean<TwoMessageBean>) {
        // A null callback makes that outcome a no-op.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
