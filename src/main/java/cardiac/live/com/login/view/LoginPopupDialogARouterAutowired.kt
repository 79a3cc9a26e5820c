/*
 * When inject is called with a LoginPopupDialog, this fills its mCodeInviteProvider field with the
 * ICodeInviteProvider service that ARouter finds; inject with any other type of target fails at
 * the cast.
 */
package cardiac.live.com.login.view

import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginPopupDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LoginPopupDialog
        substitute.mCodeInviteProvider = ARouter.getInstance().navigation(ICodeInviteProvider::class.java)

    }
}
