/*
 * Fills the @Autowired field of ImlChatGetTransportInfoProvider with the IUserServiceProvider
 * found through ARouter when ARouter.inject is called on that provider.
 */
package cardiac.live.com.livecardiacandroid.module.arouterservice

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter loads this injector by the class name "<target>$$ARouter$$Autowired"
class `ImlChatGetTransportInfoProvider$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a non-null ImlChatGetTransportInfoProvider: null fails at the !! and
        // any other type fails the cast.
        val substitute = `object` as ImlChatGetTransportInfoProvider?
        substitute!!.mIUserServiceProvider = ARouter.getInstance().navigation(IUserServiceProvider::class.java)
    }
}
