/*
 * Routes a profile-label response to one callback: a status code of 200 hands the response data to
 * success, and any other code hands the response message to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.UserSpeicalizeBean
import io.reactivex.functions.Consumer

/**
 * 个人中心-标签成功后的回调
 */
class UserSpeicalizeSuccessConsumer : Consumer<UserSpeicalizeBean> {
    private var success: ((data: Any?) -> Unit)? = null
    private var error: ((data: Any?) -> Unit)? = null

    constructor(success: ((data: Any?) -> Unit)?, error: ((data: Any?) -> Unit)?) {
        this.success = success
        this.error = error
    }

    override fun accept(bean: UserSpeicalizeBean) {
        // A null callback is skipped silently.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
