/*
 * Checks a WaitRerifyBean reply: statusCode 200 passes its data to success as a list, and any
 * other code passes message to error; a null callback is skipped.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.WaitRerifyBean
import io.reactivex.functions.Consumer

internal class WaitRerifyListConsumer<T>(private val success: ((List<*>) -> Unit)?, private val error: ((String?) -> Unit)?) :
    Consumer<WaitRerifyBean> {
    override fun accept(bean: WaitRerifyBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
