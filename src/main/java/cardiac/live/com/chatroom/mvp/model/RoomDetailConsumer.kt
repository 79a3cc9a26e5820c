/*
 * Checks a JoinRoomBean reply: at statusCode 200 success receives the whole bean, not just a data
 * field, and any other code sends message to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.JoinRoomBean
import io.reactivex.functions.Consumer

internal class RoomDetailConsumer<T>(private val success: ((JoinRoomBean) -> Unit)?, private val error: ((String?) -> Unit)?) :
    Consumer<JoinRoomBean> {
    override fun accept(bean: JoinRoomBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean)
        } else {
            error?.invoke(bean.message)
        }
    }
}
