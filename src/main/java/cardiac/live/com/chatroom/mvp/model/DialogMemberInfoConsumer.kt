/*
 * Unpacks a DialogUserBean reply: at statusCode 200 success receives its DataBean, and any other
 * code passes message to error; either callback may be absent.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.DialogUserBean
import io.reactivex.functions.Consumer

internal class DialogMemberInfoConsumer<T>(private val success: ((DialogUserBean.DataBean) -> Unit)?, private val error: ((String?) -> Unit)?) :
    Consumer<DialogUserBean> {
    override fun accept(bean: DialogUserBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
