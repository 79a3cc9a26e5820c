/*
 * Checks the LiveTransportResult status code: 200 runs the no-argument success callback, dropping
 * any data the result carries, and any other code sends its message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult
import io.reactivex.functions.Consumer

internal class CancelPunishmentResultConsumer(val success: (() -> Unit)?, val error: ((msg: String?) -> Unit)?) :
    Consumer<LiveTransportResult> {

    override fun accept(result: LiveTransportResult) {

        if (result.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(result.message)
        }
    }

}
