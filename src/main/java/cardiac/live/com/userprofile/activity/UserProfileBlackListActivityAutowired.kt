/*
 * ARouter injector that fills the activity's @Autowired chat provider when its init calls ARouter
 * inject.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserProfileBlackListActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null

    /**
     * target must be a UserProfileBlackListActivity, or the cast throws ClassCastException.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        //初始化私信模块
        val mChatMsgProvider : IChatMsgProvider? = ARouter.getInstance().navigation(
                IChatMsgProvider::class.java) ;
        (target as UserProfileBlackListActivity).mChatMsgProvider = mChatMsgProvider
    }

}
