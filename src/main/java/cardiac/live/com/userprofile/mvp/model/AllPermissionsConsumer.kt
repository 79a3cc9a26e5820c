/*
 * Sends an AllPermissionBean's data to success when its status code is 200, and its message to
 * error otherwise.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.AllPermissionBean
import io.reactivex.functions.Consumer

/**
 * 成功
 */
internal class AllPermissionsConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<AllPermissionBean> {

    override fun accept(bean: AllPermissionBean) {
        if (bean.statusCode == 200) {
            // A null success callback drops the data silently; nothing falls back to error.
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
