/*
 * Splits a RespBaseBean<SpeechBean> reply by statusCode. A code of 200 passes the SpeechBean data,
 * which may be null, to success, and any other code passes message to error; a null callback means
 * no reaction.
 */
package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.SpeechBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import io.reactivex.functions.Consumer

internal class CancelBanSpeakConsumer<T>(private val success: ((SpeechBean?) -> Unit)?, private val error: ((String?) -> Unit)?) :
    Consumer<RespBaseBean<SpeechBean>> {
    override fun accept(bean: RespBaseBean<SpeechBean>) {
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
