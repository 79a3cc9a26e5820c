/*
 * Checks a BaseBean reply: status 200 calls the optional no-argument success callback, and any
 * other status hands the bean's message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.bean.BaseBean

import io.reactivex.functions.Consumer

internal class LiveKickOutConsumer<T>(
    private val success: (() -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<BaseBean> {

    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        }else{
            error?.invoke(bean.message)
        }
    }

}
