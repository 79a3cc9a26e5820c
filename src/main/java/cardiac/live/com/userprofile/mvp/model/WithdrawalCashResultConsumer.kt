/*
 * Routes a BaseBean reply to optional callbacks: only status code 200 calls success, and every
 * other code passes the reply's possibly null message to error.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

internal class WithdrawalCashResultConsumer(
    private val success: (() -> Unit)?,
    private val error: ((String?) -> Unit)?
) :
    Consumer<BaseBean> {
    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }
}
