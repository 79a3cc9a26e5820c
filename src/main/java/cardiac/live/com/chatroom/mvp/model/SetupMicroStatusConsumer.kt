/*
 * Maps a BaseBean response onto two optional callbacks. Status 200 calls success with no argument,
 * and any other code passes the message to error.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseBean
import io.reactivex.functions.Consumer

internal class SetupMicroStatusConsumer<T>(private val success: (() -> Unit)?,
                                           private val error: ((message: String?) -> Unit)?)
    : Consumer<BaseBean> {
    override fun accept(bean: BaseBean) {
        if (bean.statusCode == 200) {
            success?.invoke()
        } else {
            error?.invoke(bean.message)
        }
    }
}
