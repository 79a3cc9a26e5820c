/*
 * Fills the @Autowired field of MineFunctionItemAdapter when ARouter.inject runs on it, assigning
 * the IUserServiceProvider that ARouter's navigation resolves.
 */
package cardiac.live.adapter

import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name
class `MineFunctionItemAdapter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a MineFunctionItemAdapter; any other object makes this cast throw.
        val substitute = `object` as MineFunctionItemAdapter
        substitute.mUserServiceProvider = ARouter.getInstance().navigation(IUserServiceProvider::class.java)
    }
}
