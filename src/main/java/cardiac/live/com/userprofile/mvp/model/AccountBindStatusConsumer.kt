/*
 * Routes each AccountBindStatusBean to one of two optional callbacks, chosen by its status code.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.AccountBindStatusBean
import io.reactivex.functions.Consumer

/**
 * 成功后
 */
internal class AccountBindStatusConsumer(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<AccountBindStatusBean> {

    override fun accept(bean: AccountBindStatusBean) {
        // Only exactly 200 counts as success; a 201 or 500 reaches error with the bean's message
        // instead.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
