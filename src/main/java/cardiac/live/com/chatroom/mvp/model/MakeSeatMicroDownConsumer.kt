/*
 * Handles a BaseProviderBean reply: statusCode 200 sends the untyped data to success, and any
 * other code sends message to error, each only if that callback exists.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseProviderBean
import io.reactivex.functions.Consumer

internal class MakeSeatMicroDownConsumer<T>(private val success: ((Any?) -> Unit)?, private val error: ((String?) -> Unit)?) :
    Consumer<BaseProviderBean> {
    override fun accept(bean: BaseProviderBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
