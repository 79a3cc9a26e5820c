/*
 * Routes a LiveTransportResult on its status code: 200 hands the result's data to success as Any?,
 * and any other code, such as 400, hands its message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult
import io.reactivex.functions.Consumer

internal class EnterPunishModeResultConsumer(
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
