package cardiac.live.com.chatroom.mvp.model

import cardiac.live.com.chatroom.bean.SpeechBean
import cardiac.live.com.livecardiacandroid.bean.RespBaseBean
import io.reactivex.functions.Consumer

internal class BanSpeakConsumer<T>(private val success: ((SpeechBean?) -> Unit)?, private val error: ((String?) -> Unit)?) :
    Consumer<RespBaseBean<SpeechBean>> {
    override fun accept(bean: RespBaseBean<SpeechBean>) {
        // Only status 200 delivers the SpeechBean data; other statuses send the server message to
        // error.
        if (bean.statusCode == 200) {
            success?.invoke(bean.data)
        } else {
            error?.invoke(bean.message)
        }
    }
}
