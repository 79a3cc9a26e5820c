/*
 * Splits a LiveTransportResult by status code: exactly 200 passes its data field to the success
 * callback, while any other code passes the result's message to error; either callback may be null
 * and is then skipped.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult
import io.reactivex.functions.Consumer

/**
 * 处理 PK 结束返回值
 */
internal class FinishPkEarlyResultConsumer(
    val success: ((data: Any?) -> Unit)?,
    val error: ((msg: String?) -> Unit)?
) :
    Consumer<LiveTransportResult> {

    override fun accept(result: LiveTransportResult) {
        if (result.statusCode == 200) {
            success?.invoke(result.data)
        } else {
            error?.invoke(result.message)
        }
    }

}
