/*
 * Looks up the IShareProvider service through ARouter and stores it in the given ChatMoreDialog's
 * mShareModule. ChatMoreDialog triggers this from onCreate via ARouter.getInstance().inject(this).
 */
package cardiac.live.com.chatroom.view

import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatMoreDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast requires the target to be a ChatMoreDialog; any other object throws
        // ClassCastException.
        val substitute = target as ChatMoreDialog
        substitute.mShareModule = (ARouter.getInstance().navigation(IShareProvider::class.java))
    }
}
