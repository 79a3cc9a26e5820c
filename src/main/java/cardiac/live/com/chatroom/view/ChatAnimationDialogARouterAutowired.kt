/*
 * Injects ChatAnimationDialog's mImChatHelper by asking ARouter for the IChatMsgProvider service
 * when the dialog calls ARouter.inject; a target that is not a ChatAnimationDialog makes the cast
 * throw ClassCastException.
 */
package cardiac.live.com.chatroom.view

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatAnimationDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = target as ChatAnimationDialog
        substitute.mImChatHelper = ARouter.getInstance().navigation(IChatMsgProvider::class.java)
    }
}
