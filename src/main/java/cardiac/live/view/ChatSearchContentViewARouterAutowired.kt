/*
 * Fills ARouter dependencies for a ChatSearchContentView: inject casts its target, so any other
 * type throws, then assigns the registered IChatJoinRoomProvider to the view's field. It also
 * fetches the serialization service into its own field.
 */
package cardiac.live.view

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatJoinRoomProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatSearchContentView$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ChatSearchContentView
        substitute.mIChatJoinRoomProvider = ARouter.getInstance().navigation(IChatJoinRoomProvider::class.java)
    }

}
