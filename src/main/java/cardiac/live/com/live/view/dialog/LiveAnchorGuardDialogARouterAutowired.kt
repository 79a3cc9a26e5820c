/*
 * Fills the @Autowired field of LiveAnchorGuardDialog when ARouter.inject is called on it, by
 * looking up the ILiveGuardProvider service through ARouter and assigning it.
 */
package cardiac.live.com.live.view.dialog

import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveGuardProvider
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LiveAnchorGuardDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a LiveAnchorGuardDialog fails this cast with a
        // ClassCastException.
        val substitute = target as LiveAnchorGuardDialog
        substitute.mILiveGuardProvider = ARouter.getInstance().navigation(ILiveGuardProvider::class.java)
    }
}
