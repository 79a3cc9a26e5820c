/*
 * Maps an order detail response onto the success or error callback.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.OrderDetailBean

import io.reactivex.functions.Consumer

//接受订单回调
internal class ReceiveOrderConsumer(private val success: ((data: Any?) -> Unit)?, private val error: ((message: String?) -> Unit)?) : Consumer<OrderDetailBean> {
    override fun accept(it: OrderDetailBean?) {
        // Status 200 passes the response's data to success; any other code, or a null response,
        // passes its message to error.
        if(it?.statusCode == 200){
            success?.invoke(it?.data)
        }else{
            error?.invoke(it?.message)
        }
    }
}
