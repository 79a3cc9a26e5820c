/*
 * Checks a JoinRoomBean's own status code. On 200 the whole bean goes to success; otherwise only
 * its message goes to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.JoinRoomBean
import io.reactivex.functions.Consumer

internal class RequestJoinRoomConsumer<T>(private val success: ((data: JoinRoomBean) -> Unit)?,
                                          private val error: ((message: String?) -> Unit)?) : Consumer<JoinRoomBean> {

    override fun accept(t: JoinRoomBean) {
        // A null callback makes that branch a no-op.
        if (t.statusCode == 200) {
            success?.invoke(t)
        } else {
            error?.invoke(t.message)
        }
    }
}
