/*
 * Fills NetHeaderInterceptor's @Autowired field when ARouter.inject is called from its init,
 * looking the IAppChannelProvider service up by interface type. The target is cast unchecked, so
 * any other object throws ClassCastException.
 */
package cardiac.live.com.livecardiacandroid.net.interceptors

import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NetHeaderInterceptor$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as NetHeaderInterceptor

        target.mChannelProvider = ARouter.getInstance().navigation(IAppChannelProvider::class.java)
    }
}
