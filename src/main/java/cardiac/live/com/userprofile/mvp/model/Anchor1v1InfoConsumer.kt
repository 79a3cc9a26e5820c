/*
 * Reports a MaleInfoBean through success with its data on status code 200, or through error with
 * its message.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.MaleInfoBean
import io.reactivex.functions.Consumer

/**
 * 成功后
 */
internal class Anchor1v1InfoConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<MaleInfoBean> {
    override fun accept(bean: MaleInfoBean) {
        // Any other code, even another 2xx value, counts as failure.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
