/*
 * Fills the ARouter-injected field of MineLoginedFragment. inject looks up the IAppChannelProvider
 * service and assigns it to mChannelProvider on the target.
 */
package cardiac.live.mine

import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MineLoginedFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Fills mChannelProvider from the ARouter service registry.
     */
    override fun inject(target: Any?) {
        // Stored in this object only; the injected field does not use it.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws ClassCastException if the target is not a MineLoginedFragment.
        val substitute = target as MineLoginedFragment
        // Looks up the channel provider by interface, so the fragment uses whichever service is
        // registered for IAppChannelProvider.
        substitute.mChannelProvider = ARouter.getInstance().navigation(IAppChannelProvider::class.java)
    }
}
