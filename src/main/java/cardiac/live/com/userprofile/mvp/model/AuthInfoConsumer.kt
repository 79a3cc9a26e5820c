/*
 * Splits an AuthDetailBean by status code: 200 passes its data to success, and every other code
 * passes its message to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.AuthDetailBean
import io.reactivex.functions.Consumer

/**
 * 成功
 */
internal class AuthInfoConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<AuthDetailBean> {

    override fun accept(bean: AuthDetailBean) {
        if (bean.statusCode == 200) {
            // data arrives typed as Any?, so the receiving callback must cast it.
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
