/*
 * Fills ChatOrderActivity's autowired field when ARouter injects it: the object is cast to the
 * activity, and mIChatMsgProvider is looked up from ARouter by interface type.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatOrderActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java)
        // Any other object type makes this cast throw.
        val substitute = `object` as ChatOrderActivity
        substitute.mIChatMsgProvider = ARouter.getInstance().navigation(IChatMsgProvider::class.java)
    }
}
