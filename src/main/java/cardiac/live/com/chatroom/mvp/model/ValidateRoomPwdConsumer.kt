/*
 * Routes a ValidatePwdBean by status code. On 200 its DataBean goes to success, and any other code
 * passes the message to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.ValidatePwdBean
import io.reactivex.functions.Consumer

internal class ValidateRoomPwdConsumer<T>(private val success: ((data: ValidatePwdBean.DataBean) -> Unit)?,
                                          private val error: ((message: String?) -> Unit)?)
    : Consumer<ValidatePwdBean> {
    override fun accept(bean: ValidatePwdBean) {
        // A null callback makes that branch a no-op.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
