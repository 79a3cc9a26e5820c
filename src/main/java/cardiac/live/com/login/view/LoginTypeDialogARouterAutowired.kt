/*
 * Injects the ARouter fields of LoginTypeDialog. inject looks up the SerializationService and
 * stores it, then casts the target to LoginTypeDialog and sets mCodeInviteProvider to the
 * registered ICodeInviteProvider service.
 */
package cardiac.live.com.login.view

import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<target class>$$ARouter$$Autowired"
class `LoginTypeDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as LoginTypeDialog).mCodeInviteProvider = ARouter.getInstance().navigation(ICodeInviteProvider::class.java)
    }
}
