/*
 * Routes a LiveTransportResult by status code: on 200 its data field is passed to success as Any?,
 * and any other code passes the result's message to error instead.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult
import io.reactivex.functions.Consumer

internal class CancelRequestPkResultConsumer(
    val success: ((data: Any?) -> Unit)?,
    val error: ((msg: String?) -> Unit)?
) : Consumer<LiveTransportResult> {

    override fun accept(result: LiveTransportResult) {
        if (result.statusCode == 200) {
            success?.invoke(result.data)
        } else {
            error?.invoke(result.message)
        }
    }

}
