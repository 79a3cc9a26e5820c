/*
 * Checks only the status code and message of the RespBaseBean wrapper, never the BaseBean it
 * carries: 200 calls success, and any other code passes the wrapper's message to error; either
 * callback may be absent.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import io.reactivex.functions.Consumer

internal class UpdateUserSpecializeResultConsumer(
    private val success: (() -> Unit)?,
    private val error: ((String?) -> Unit)?
) :
    Consumer<RespBaseBean<BaseBean>> {
    override fun accept(bean: RespBaseBean<BaseBean>) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }
}
