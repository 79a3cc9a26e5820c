/*
 * Performs ARouter's field injection for UserRechargeActivity; ARouter.inject finds it by this
 * class name.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.IPayServiceProvide

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserRechargeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UserRechargeActivity
        // Looks the provider up by interface type and assigns it to the activity's autowired
        // field.
        substitute.mPayServiceProvider = ARouter.getInstance().navigation(IPayServiceProvide::class.java)
    }
}
