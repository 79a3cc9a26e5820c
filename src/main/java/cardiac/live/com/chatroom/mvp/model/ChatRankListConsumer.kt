/*
 * Unpacks a ChatRankBean reply: at statusCode 200 success gets data's list, which is null when
 * data is null, and any other code sends message to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.ChatRankBean
import io.reactivex.functions.Consumer

internal class ChatRankListConsumer<T>(private val success: ((List<*>?) -> Unit)?, private val error: ((String?) -> Unit)?) :
    Consumer<ChatRankBean> {
    override fun accept(bean: ChatRankBean) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data?.list)
        } else {
            error?.invoke(bean.message)
        }
    }
}
