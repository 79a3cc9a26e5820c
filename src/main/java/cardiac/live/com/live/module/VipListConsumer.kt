/*
 * Splits a LiveOnlineBean by status: 200 gives success the list inside data, or null when data is
 * null, and any other status gives error the message.
 */
package cardiac.live.com.live.module

import cardiac.live.com.live.bean.LiveOnlineBean

import io.reactivex.functions.Consumer

internal class VipListConsumer<T>(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<LiveOnlineBean> {

    override fun accept(bean: LiveOnlineBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data?.list)
        } else {
            error?.invoke(bean.message)
        }
    }

}
