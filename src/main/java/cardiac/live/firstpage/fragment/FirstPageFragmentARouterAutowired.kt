/*
 * Fills FirstPageFragment's Autowired fields when onCreate calls ARouter.inject, looking up each
 * provider through ARouter by its interface class.
 */
package cardiac.live.firstpage.fragment

import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FirstPageFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a FirstPageFragment fails this cast.
        val substitute = target as FirstPageFragment

        substitute.mBannerResolver = ARouter.getInstance().navigation(IBannerTurnProvider::class.java)
        substitute.mChannelProvider = ARouter.getInstance().navigation(IAppChannelProvider::class.java)
    }
}
