/*
 * Routes a blacklist response to one callback: a status code of 200 passes the list inside the
 * response data to success, and any other code passes the message to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.UserBlackBean
import io.reactivex.functions.Consumer

class UserBlackListSuccessConsumer : Consumer<UserBlackBean> {
    private var success: ((data: Any?) -> Unit)? = null
    private var error: ((data: Any?) -> Unit)? = null

    constructor(success: ((data: Any?) -> Unit)?, error: ((data: Any?) -> Unit)?) {
        this.success = success
        this.error = error
    }

    override fun accept(bean: UserBlackBean) {
        if (bean.statusCode == 200) {
            // If data is null, success still runs but receives null.
            success?.invoke(bean.data?.list)
        } else {
            error?.invoke(bean.message)
        }
    }
}
