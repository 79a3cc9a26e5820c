/*
 * Checks the LiveTransportResult status code: on 200 the result's data goes to success typed as
 * Any?, and every other code, for example 500, sends the message to error, with null callbacks
 * skipped.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult
import io.reactivex.functions.Consumer

/**
 * 处理 PK 正常结束返回值
 */
internal class FinishPkNormalResultConsumer(val success: ((data: Any?) -> Unit)?, val error: ((msg: String?) -> Unit)?) :
    Consumer<LiveTransportResult> {

    override fun accept(result: LiveTransportResult) {
        if (result.statusCode == 200) {
            success?.invoke(result.data)
        } else {
            error?.invoke(result.message)
        }
    }

}
