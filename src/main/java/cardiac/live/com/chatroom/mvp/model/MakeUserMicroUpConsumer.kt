/*
 * Routes a BaseProviderBean response to one of two optional callbacks. It passes the data on
 * status 200 and the message for any other code.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseProviderBean
import io.reactivex.functions.Consumer

internal class MakeUserMicroUpConsumer<T>(private val success: ((BaseProviderBean.DataBean) -> Unit)?,
                                          private val error: ((message: String?) -> Unit)?)
    : Consumer<BaseProviderBean> {
    override fun accept(bean: BaseProviderBean) {
        // A null callback makes that branch a no-op.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
