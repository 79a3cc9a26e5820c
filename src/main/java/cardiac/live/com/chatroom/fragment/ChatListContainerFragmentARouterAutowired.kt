/*
 * Injects ChatListContainerFragment's @Autowired field for ARouter. inject casts the target and
 * assigns mBannerResolver from ARouter's service lookup by type.
 */
package cardiac.live.com.chatroom.fragment

import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatListContainerFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than a ChatListContainerFragment makes this cast throw
        // ClassCastException.
        val target= `object` as ChatListContainerFragment
        // The lookup by interface returns the registered IBannerTurnProvider implementation, or
        // null if none is found.
        target.mBannerResolver=ARouter.getInstance().navigation(IBannerTurnProvider::class.java)
    }
}
