/*
 * Sends an InvitePersonInfo's data to success on status code 200, or its message to error on any
 * other code.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.InvitePersonInfo
import io.reactivex.functions.Consumer

/**
 * 成功
 */
internal class InviteInfoConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<InvitePersonInfo> {

    override fun accept(info: InvitePersonInfo) {
        if (info.statusCode == 200) {
            // success receives the data typed as Any?; a null success callback drops it.
            success?.invoke(info?.data)
        } else {
            error?.invoke(info.message)
        }
    }
}
