/*
 * Routes an award-list response to one callback: a status code of 200 hands the response data to
 * success, and any other code hands the response message to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.UserAwardBean
import io.reactivex.functions.Consumer

class UserAwardListSuccessConsumer : Consumer<UserAwardBean> {
    private var success: ((data: Any?) -> Unit)? = null
    private var error: ((data: Any?) -> Unit)? = null

    constructor(success: ((data: Any?) -> Unit)?, error: ((data: Any?) -> Unit)?) {
        this.success = success
        this.error = error
    }

    override fun accept(bean: UserAwardBean) {
        // 201 or 204 would go to error.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
