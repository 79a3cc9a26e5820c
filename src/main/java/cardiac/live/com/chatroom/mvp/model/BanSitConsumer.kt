/*
 * Routes a BaseProviderBean reply to one of two optional callbacks: its data goes to success when
 * statusCode is 200, and its message goes to error otherwise.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseProviderBean
import io.reactivex.functions.Consumer

internal class BanSitConsumer<T>(private val success: ((Any?) -> Unit)?, private val error: ((String?) -> Unit)?) :
    Consumer<BaseProviderBean> {
    override fun accept(bean: BaseProviderBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
