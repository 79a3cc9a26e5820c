/*
 * Routes an OrderListBean reply: status 200 hands the list inside its data, cast to T, to the
 * success callback, and any other code sends the message to the error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.OrderListBean

import io.reactivex.functions.Consumer

internal class OrderListOfSellerOnNext<T>(private val success: ((T?) -> Unit)?,
                                          private val error: ((String?) -> Unit)?)
    : Consumer<OrderListBean> {
    override fun accept(bean: OrderListBean) {
        if(bean.statusCode == 200) {
            success?.apply {
                // When data is null, success still runs, receiving null rather than a list.
                invoke(bean.data?.list as T?)
            }
        } else {
            error?.apply {
                invoke(bean.message)
            }
        }
    }
}
