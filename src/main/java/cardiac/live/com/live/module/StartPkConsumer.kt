/*
 * Routes a PK start result: status 200 passes its data, cast to D, to success, and any other
 * status passes the server message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.StartPkResult
import io.reactivex.functions.Consumer

internal class StartPkConsumer<D>(
    private val success: ((bean: D?) -> Unit)?,
    private val error: ((msg: String?) -> Unit)?
) : Consumer<StartPkResult> {
    override fun accept(bean: StartPkResult) {
        bean.apply {
            if (statusCode == 200) {
                success?.invoke(data as D?)
            } else {
                // For example, status 404 sends the bean's message here.
                error?.invoke(message)
            }
        }
    }
}
