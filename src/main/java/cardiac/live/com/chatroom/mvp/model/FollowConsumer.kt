/*
 * Turns a BaseBean response into a callback. Status code 200 runs success, and any other code
 * hands the bean's message to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

internal class FollowConsumer<T>(private val success: () -> Unit,
                                 private val error: ((message: String?) -> Unit))
    : Consumer<BaseBean> {
    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success.invoke()
        } else {
            error.invoke(bean.message)
        }
    }
}
