/*
 * Injects the @Autowired fields of ImlLoginSocketKeepALiveProvider, looking up each service by its
 * interface through ARouter.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImlLoginSocketKeepALiveProvider$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException for any other object type. It then fills
        // mNetWorkStatusProvider from the INetWorkStatusProvider lookup.
        `object` as ImlLoginSocketKeepALiveProvider
        `object`.mNetWorkStatusProvider =
            ARouter.getInstance().navigation(INetWorkStatusProvider::class.java)
    }
}
