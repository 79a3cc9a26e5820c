/*
 * Turns an OrderDetailBean into one callback: success receives bean.data as Any?, error receives
 * bean.message; null callbacks are skipped.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.userprofile.bean.OrderDetailBean
import io.reactivex.functions.Consumer

internal class AgreeRefundResultConsumer<T>(
    private val success: ((t: Any?)-> Unit)?,
    private val error: ((t: String?)-> Unit)?) : Consumer<OrderDetailBean> {

    override fun accept(bean: OrderDetailBean) {
        // Only exactly 200 succeeds; any other code, such as 400, goes to error.
        if(bean.statusCode == 200){
            success?.invoke(bean.data)
        }else{
            error?.invoke(bean.message)
        }
    }
}
