/*
 * Fills a ChatRoomActivity's provider fields through ARouter's service lookup. inject casts its
 * argument to the activity, asks ARouter for an implementation of each provider interface, and
 * stores each one in the matching field, one after another. inject must run before the activity
 * touches those fields.
 */
package cardiac.live.com.chatroom.activity

import cardiac.live.com.chatroom.mvp.model.IChatBarrageMsgProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatGetTransportInfoProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveGuardProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShortVideoEditProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to inject the activity's providers.
class `ChatRoomActivity$$ARouter$$Autowired` : ISyringe {
    /**
     * Replaced on every inject call with the SerializationService that ARouter resolves.
     */
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a ChatRoomActivity makes this cast throw ClassCastException before
        // any field is set.
        val substitute = target as ChatRoomActivity
        // Each field is looked up by its interface type and overwrites whatever the field held
        // before, so calling inject again refreshes all six providers.
        substitute.mChatMsgProvider = ARouter.getInstance().navigation(IChatMsgProvider::class.java)
        substitute.mGetTransportProvider = ARouter.getInstance().navigation(IChatGetTransportInfoProvider::class.java)
        substitute.mChatBarrageMsgProvider = ARouter.getInstance().navigation(IChatBarrageMsgProvider::class.java)
        substitute.mUserServiceProvider = ARouter.getInstance().navigation(IUserServiceProvider::class.java)
        substitute.mILiveGuardProvider = ARouter.getInstance().navigation(ILiveGuardProvider::class.java)
        substitute.mImlShortVideoEditProvider = ARouter.getInstance().navigation(IShortVideoEditProvider::class.java)
    }
}
