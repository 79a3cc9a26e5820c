/*
 * Gives an H5MapActivity its address-dialog provider: ARouter calls inject with the activity,
 * which is cast and has mShowProvider set to whatever ARouter's navigation lookup returns for
 * IAddressDialogProvider.
 */
package cardiac.live.com.map.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.IAddressDialogProvider
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `H5MapActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives anything other than an
        // H5MapActivity.
        val substitute = target as H5MapActivity
        substitute.mShowProvider = ARouter.getInstance().navigation(IAddressDialogProvider::class.java)

    }
}
