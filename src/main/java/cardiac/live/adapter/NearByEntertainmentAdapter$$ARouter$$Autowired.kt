/*
 * Supplies the injection step that ARouter's inject runs for NearByEntertainmentAdapter, filling
 * its share-provider field from the router's service registry.
 */
package cardiac.live.adapter

import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NearByEntertainmentAdapter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as NearByEntertainmentAdapter
        // The cast above throws ClassCastException for any other target; this assigns whatever
        // IShareProvider the router resolves.
        substitute.mShareModule = ARouter.getInstance().navigation(IShareProvider::class.java)
    }
}
