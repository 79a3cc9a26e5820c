/*
 * Fills MainLoveContainerFragment's autowired field. The target is cast to that fragment, and
 * mSignProvider is set from an ARouter service lookup by IMainSignProvider.
 */
package cardiac.live.makefriends.fragment

import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainLoveContainerFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // A target of any other type throws ClassCastException.
        val substitute = target as MainLoveContainerFragment
        substitute.mSignProvider = ARouter.getInstance().navigation(IMainSignProvider::class.java)
    }
}
