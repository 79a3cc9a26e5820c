/*
 * Fills ImlMediaRouteProvider's autowired field. inject casts the target to that class and assigns
 * mChatMsgProvider from ARouter's lookup of IChatMsgProvider, which sendBusyMsg later uses to
 * reply to callers.
 */
package cardiac.live.module.provider

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImlMediaRouteProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type makes this cast throw ClassCastException.
        target as ImlMediaRouteProvider
        target.mChatMsgProvider = ARouter.getInstance().navigation(IChatMsgProvider::class.java)
    }

}
