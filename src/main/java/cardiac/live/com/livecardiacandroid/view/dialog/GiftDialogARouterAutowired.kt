/*
 * Fills GiftDialog's @Autowired field for ARouter: inject casts the target to GiftDialog, so a
 * null or other target throws, caches ARouter's SerializationService, and sets
 * mUserServiceProvider from a lookup by the IUserServiceProvider type.
 */
package cardiac.live.com.livecardiacandroid.view.dialog

import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GiftDialog$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        val substitute = target as GiftDialog?
        substitute!!.mUserServiceProvider =
            ARouter.getInstance().navigation(IUserServiceProvider::class.java)
    }
}
