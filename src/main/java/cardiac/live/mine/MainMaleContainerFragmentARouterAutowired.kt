/*
 * Fills the ARouter-injected field of MainMaleContainerFragment. inject looks up the
 * IBannerTurnProvider service and assigns it to mBannerResolver on the target.
 */
package cardiac.live.mine

import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainMaleContainerFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Fills mBannerResolver (banner taps) from the ARouter service registry.
     */
    override fun inject(target: Any?) {
        // Stored in this object only; the field below does not use it.
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws ClassCastException if the target is not a MainMaleContainerFragment.
        val substitute = target as MainMaleContainerFragment
        // Looks up the banner provider by interface, so whatever service is registered for
        // IBannerTurnProvider is the one used.
        substitute.mBannerResolver = ARouter.getInstance().navigation(IBannerTurnProvider::class.java)
    }
}
