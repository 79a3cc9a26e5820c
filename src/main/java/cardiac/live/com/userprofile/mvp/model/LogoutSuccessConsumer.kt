/*
 * Turns a response into one callback: a status code of 200 runs success with no arguments, and any
 * other code passes the response message to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

class LogoutSuccessConsumer : Consumer<BaseBean> {
    private var success: (() -> Unit)? = null
    private var error: ((data: Any?) -> Unit)? = null

    constructor(success: (() -> Unit)?, error: ((data: Any?) -> Unit)?) {
        this.success = success
        this.error = error
    }

    override fun accept(bean: BaseBean) {
        // Only exactly 200 counts as success, so 201 or 204 would go to error.
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }
}
