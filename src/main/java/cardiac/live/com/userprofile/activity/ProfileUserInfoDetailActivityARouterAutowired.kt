/*
 * ARouter injection helper for the profile activity: inject casts the target to
 * ProfileUserInfoDetailActivity and assigns its chat and live join-room provider fields, each
 * looked up by its interface through ARouter navigation. A target of another type fails the cast.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatJoinRoomProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveJoinRoomProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**辅助参数注入模板*/
class `ProfileUserInfoDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService ?= null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ProfileUserInfoDetailActivity

        substitute.mChatJoinHelper = ARouter.getInstance().navigation(IChatJoinRoomProvider::class.java)
        substitute.mLiveJoinRoomHelper = ARouter.getInstance().navigation(ILiveJoinRoomProvider::class.java)

    }
}
