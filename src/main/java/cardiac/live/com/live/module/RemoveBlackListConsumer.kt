/*
 * Checks a blacklist-removal reply: status 200 calls the no-argument success callback, and any
 * other status passes the server message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

internal class RemoveBlackListConsumer(
    private val success: (() -> Unit)?,
    private val error: ((msg: String?) -> Unit)?
) : Consumer<BaseBean> {
    override fun accept(bean: BaseBean) {
        bean.apply {
            if (statusCode == 200) {
                // No payload is read here. Only the status code decides the branch.
                success?.invoke()
            } else {
                error?.invoke(message)
            }
        }
    }
}
