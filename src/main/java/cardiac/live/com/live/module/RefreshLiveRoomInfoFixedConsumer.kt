/*
 * Routes a join-room response by status code: exactly 200 passes its data, cast to D, to success,
 * and any other code passes the server message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LiveJoinRoomBean
import io.reactivex.functions.Consumer

internal class RefreshLiveRoomInfoFixedConsumer<D>(
    private val success: ((bean: D?) -> Unit)?,
    private val error: ((msg: String?) -> Unit)?
) : Consumer<LiveJoinRoomBean> {
    override fun accept(bean: LiveJoinRoomBean) {
        bean.apply {
            if (statusCode == 200) {
                success?.invoke(data as D?)
            } else {
                // Only exactly 200 succeeds, so a code such as 201 also lands here.
                error?.invoke(message)
            }
        }
    }
}
