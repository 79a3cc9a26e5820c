/*
 * Sends a WaitRerifyBean to one of two optional callbacks: status 200 passes its data to success,
 * and any other status passes its message to error.
 */
package cardiac.live.com.live.module

import cardiac.live.com.chatroom.bean.WaitRerifyBean

import io.reactivex.functions.Consumer

internal class WaitListConsumer<T>(
    private val success: ((Any?) -> Unit)?,
    private val error: ((String?) -> Unit)?
) : Consumer<WaitRerifyBean> {

    override fun accept(bean: WaitRerifyBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        }else{
            error?.invoke(bean.message)
        }
    }

}
