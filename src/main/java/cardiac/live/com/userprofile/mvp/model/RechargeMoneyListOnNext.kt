/*
 * Routes a RechargeMoneyListBean reply by status: 200 hands its data, cast to T, to the success
 * callback, and any other code sends the bean's message to the error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.RechargeMoneyListBean

import io.reactivex.functions.Consumer

internal class RechargeMoneyListOnNext<T>(private val success: ((T?) -> Unit)?,
                                        private val error: ((String?) -> Unit)?)
    : Consumer<RechargeMoneyListBean> {
    override fun accept(bean: RechargeMoneyListBean) {
        if(bean.statusCode == 200) {
            success?.apply {
                invoke(bean.data as T?)
            }
        } else {
            // A null error callback drops a failed reply, so the caller hears nothing at all.
            error?.apply {
                invoke(bean.message)
            }
        }
    }
}
