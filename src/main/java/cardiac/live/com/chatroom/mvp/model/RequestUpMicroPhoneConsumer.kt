/*
 * Checks a MicupSuccessBean's status code. On 200 the whole bean goes to success, and any other
 * code passes its message to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.MicupSuccessBean
import io.reactivex.functions.Consumer

internal class RequestUpMicroPhoneConsumer<T>(private val success: ((data: MicupSuccessBean) -> Unit)?,
                                              private val error: ((message: String?) -> Unit)?)
    : Consumer<MicupSuccessBean> {
    override fun accept(bean: MicupSuccessBean) {
        // A null callback makes that branch a no-op.
        if (bean.statusCode == 200) {
            success?.invoke(bean)
        } else {
            error?.invoke(bean.message)
        }
    }
}
