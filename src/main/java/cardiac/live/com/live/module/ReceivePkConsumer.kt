/*
 * Sends a LiveTransportResult to one of two optional callbacks: status 200 passes the result's
 * data to success, and any other status passes the result's message to error; an unset callback
 * skips its call.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.LiveTransportResult

import io.reactivex.functions.Consumer

internal class ReceivePkConsumer<T>(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<LiveTransportResult> {

    override fun accept(result: LiveTransportResult) {
        if (result.statusCode == 200) {
            success?.invoke(result.data)
        } else {
            error?.invoke(result.message)
        }
    }

}
