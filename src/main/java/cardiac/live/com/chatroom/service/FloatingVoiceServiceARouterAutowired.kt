/*
 * Fills the injected field of FloatingVoiceService when its onCreate calls ARouter.inject. It
 * casts the target and gives mChatJoinRoomHelper the registered IChatJoinRoomProvider.
 */
package cardiac.live.com.chatroom.service

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatJoinRoomProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by the class name "<target>$$ARouter$$Autowired"
class `FloatingVoiceService$$ARouter$$Autowired` : ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // A target of any other type throws ClassCastException here.
        val substitute:FloatingVoiceService = target as FloatingVoiceService


        substitute.mChatJoinRoomHelper = ARouter.getInstance().navigation(IChatJoinRoomProvider::class.java)


    }
}
