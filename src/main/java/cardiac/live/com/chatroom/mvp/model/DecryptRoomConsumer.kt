/*
 * Checks a BaseBean reply: statusCode 200 fires success with no arguments, so any payload is
 * ignored, and any other code passes message to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

internal class DecryptRoomConsumer<T>(private val success: (() -> Unit)?, private val error: ((String?) -> Unit)?) : Consumer<BaseBean> {
    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }
}
