/*
 * Reads only the status code and message of an OnlineBean. Status 200 calls success with no
 * argument, and other codes pass the message to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.OnlineBean
import io.reactivex.functions.Consumer

internal class UpdateRoomModelConsumer<T>(private val success: (() -> Unit)?,
                                          private val error: ((message: String?) -> Unit)?)
    : Consumer<OnlineBean> {
    override fun accept(bean: OnlineBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }
}
