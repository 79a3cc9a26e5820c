/*
 * Sets ImlChatJoinRoomHelper's autowired message provider by looking up IChatMsgProvider through
 * ARouter whenever the helper calls inject.
 */
package cardiac.live.com.chatroom.mvp

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImlChatJoinRoomHelper$$ARouter$$Autowired`:ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws a ClassCastException if inject gets any other target type.
        val substitute = target as ImlChatJoinRoomHelper
        substitute.mChatMsgProvider =
            ARouter.getInstance().navigation(IChatMsgProvider::class.java)
    }

}
