/*
 * Injector that ARouter's inject call runs for a UmengHelper: it looks up the IUmengProvider
 * service through navigation and assigns the result to the helper's public field.
 */
package cardiac.live.com.livecardiacandroid.module

import cardiac.live.com.livecardiacandroid.module.arouterservice.IUmengProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<target class>$$ARouter$$Autowired"
class `UmengHelper$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * The argument must be a UmengHelper; any other object, or null, fails the cast and throws
     * before the field is set.
     */
    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (`object` as UmengHelper).mUmengProvider =
            ARouter.getInstance().navigation(IUmengProvider::class.java)
    }
}
