/*
 * Routes a BaseProviderBean response by status code. On 200 its data goes to success, whose
 * parameter accepts null, and other codes send the message to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseProviderBean
import io.reactivex.functions.Consumer

internal class RequestDownMicroPhoneConsumer<T>(private val success: ((data: BaseProviderBean.DataBean?) -> Unit)?,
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
