/*
 * Fills MaleBeautySettingActivity's @Autowired fields when ARouter injects it. The live logic
 * provider is resolved by route path, the beauty provider by interface type.
 */
package cardiac.live.com.live.activity

import cardiac.live.com.live.module.IZgoteLiveLogicProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBeautySettingProvider
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MaleBeautySettingActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {

        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // Any object other than MaleBeautySettingActivity makes this cast throw.
        val  target = `object` as MaleBeautySettingActivity

        // The nullable cast keeps a null lookup as null, but a non-null result of another type
        // throws.
        target.mLiveLogicProvider = ARouter.getInstance().build("/liveService/zgoteAnchorLogic").navigation() as IZgoteLiveLogicProvider?

        target.mBeautySettingProvider = ARouter.getInstance().navigation(IBeautySettingProvider::class.java)
    }
}
