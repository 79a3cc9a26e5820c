/*
 * Performs ARouter field injection for ApplicationDelegate: when inject receives the delegate,
 * each provider is looked up by its interface and assigned to the matching field.
 */
package cardiac.live.com.livecardiacandroid

import cardiac.live.com.livecardiacandroid.module.arouterservice.ILoginSokcetKeepALiveProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IRepeatMsgFilterProvider
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ApplicationDelegate$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any object other than an ApplicationDelegate makes this cast throw ClassCastException.
        val target = `object` as ApplicationDelegate
        target.mFilterMsgProvider = ARouter.getInstance().navigation(IRepeatMsgFilterProvider::class.java)
        target.mKeepSocketAliveHelper = ARouter.getInstance().navigation(ILoginSokcetKeepALiveProvider::class.java)
    }
}
