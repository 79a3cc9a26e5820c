/*
 * Fills ARouter dependencies for an AddressSearchContentView: inject casts its target, so any
 * other type throws, then assigns the registered IAddressRequestHelper to the view's field. It
 * also fetches the serialization service into its own field.
 */
package cardiac.live.view

import cardiac.live.com.livecardiacandroid.module.arouterservice.IAddressRequestHelper

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `AddressSearchContentView$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as AddressSearchContentView
        substitute.mAddressRequestProvider = ARouter.getInstance().navigation(IAddressRequestHelper::class.java)
    }

}
