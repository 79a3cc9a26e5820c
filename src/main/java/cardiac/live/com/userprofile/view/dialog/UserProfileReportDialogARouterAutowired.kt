/*
 * Injector that ARouter finds for UserProfileReportDialog when inject(this) runs in onCreate. It
 * casts the target and sets mChatMsgProvider from the resolved IChatMsgProvider, throwing
 * ClassCastException for any other target type.
 */
package cardiac.live.com.userprofile.view.dialog

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserProfileReportDialog$$ARouter$$Autowired` :ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UserProfileReportDialog
        substitute.mChatMsgProvider=ARouter.getInstance().navigation(IChatMsgProvider::class.java)
    }

}
