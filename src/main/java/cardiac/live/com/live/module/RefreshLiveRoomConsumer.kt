/*
 * Sends a LiveJoinRoomBean to one of two optional callbacks: status 200 passes its data to
 * success, and any other status passes its message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LiveJoinRoomBean

import io.reactivex.functions.Consumer

internal class RefreshLiveRoomConsumer<T>(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<LiveJoinRoomBean> {

    override fun accept(bean: LiveJoinRoomBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }

}
