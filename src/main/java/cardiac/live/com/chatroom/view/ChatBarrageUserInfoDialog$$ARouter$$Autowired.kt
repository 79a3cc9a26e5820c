/*
 * Generated ARouter injector for ChatBarrageUserInfoDialog: inject fetches the serialization
 * service, then casts the target and fills its autowired mUserService with the
 * IUserServiceProvider registered with ARouter.
 */
package cardiac.live.com.chatroom.view

import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ChatBarrageUserInfoDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any object other than
        // ChatBarrageUserInfoDialog.
        target as ChatBarrageUserInfoDialog
        target.mUserService = ARouter.getInstance().navigation(IUserServiceProvider::class.java)
    }
}
