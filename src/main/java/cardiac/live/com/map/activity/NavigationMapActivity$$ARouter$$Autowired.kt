/*
 * Gives a NavigationMapActivity its address request helper: inject casts the target and sets
 * mMapRequestHelper to whatever ARouter's navigation lookup returns for IAddressRequestHelper.
 */
package cardiac.live.com.map.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.IAddressRequestHelper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NavigationMapActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not a NavigationMapActivity.
        val substitute = target as NavigationMapActivity
        substitute.mMapRequestHelper = ARouter.getInstance().navigation(IAddressRequestHelper::class.java)

    }
}
