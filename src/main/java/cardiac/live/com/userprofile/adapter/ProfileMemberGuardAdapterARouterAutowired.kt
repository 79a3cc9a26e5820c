/*
 * Fills the adapter's guard provider by asking ARouter for the registered ILiveGuardProvider
 * service; it runs when the adapter's init calls ARouter.inject.
 */
package cardiac.live.com.userprofile.adapter

import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveGuardProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by its name to inject the @Autowired fields
open class `ProfileMemberGuardAdapter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ProfileMemberGuardAdapter
        // The unchecked cast throws ClassCastException for any target other than a
        // ProfileMemberGuardAdapter.
        substitute.mLiveGuardProvider = ARouter.getInstance().navigation(ILiveGuardProvider::class.java)
    }
}
