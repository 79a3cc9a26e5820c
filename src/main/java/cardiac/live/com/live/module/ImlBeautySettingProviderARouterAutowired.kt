/*
 * Fills ImlBeautySettingProvider's autowired field. inject casts its argument to that class, then
 * looks up IUserServiceProvider by type through ARouter and assigns it.
 */
package cardiac.live.com.live.module

import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

open class `ImlBeautySettingProvider$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService?= null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // An argument of any other type throws ClassCastException.
        val target = `object` as ImlBeautySettingProvider
        target.mUserServiceProvider = ARouter.getInstance().navigation(IUserServiceProvider::class.java)
    }
}
