/*
 * Checks a CreateWxOrderResult's status code and hands its data to success on 200, or its message
 * to error otherwise.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.CreateWxOrderResult
import io.reactivex.functions.Consumer

/**
 * 成功后
 */
internal class CreateWxVipOrderSuccessConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<CreateWxOrderResult> {
    override fun accept(result: CreateWxOrderResult) {
        // For example, a result with statusCode 403 skips success and delivers result.message to
        // error.
        if (result.statusCode == 200) {
            success?.invoke(result.data)
        } else {
            error?.invoke(result.message)
        }
    }
}
