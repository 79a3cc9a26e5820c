/*
 * Does field injection for LiveJoinRoomHelper: inject asks ARouter for the serialization service
 * and for the IChatJoinRoomProvider, then assigns the provider to mChatJoinRoomHelper.
 * LiveJoinRoomHelper's init triggers it, and the cast throws for any other object.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatJoinRoomProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `LiveJoinRoomHelper$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(
                SerializationService::class.java
            )
        val substitute: LiveJoinRoomHelper = `object` as LiveJoinRoomHelper
        substitute.mChatJoinRoomHelper =
            ARouter.getInstance().navigation(IChatJoinRoomProvider::class.java)
    }
}
