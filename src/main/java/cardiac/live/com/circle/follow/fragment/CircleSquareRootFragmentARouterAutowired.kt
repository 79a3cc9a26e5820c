/*
 * ARouter's inject(this) uses this class to fill CircleSquareRootFragment: it fetches the
 * serialization service and sets mIChatMsgProvider from the IChatMsgProvider lookup.
 */
package cardiac.live.com.circle.follow.fragment

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CircleSquareRootFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService : SerializationService? = null

    override fun inject(target: Any) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not that fragment.
        val substitute = target as CircleSquareRootFragment
        substitute.mIChatMsgProvider = ARouter.getInstance().navigation(IChatMsgProvider::class.java)
    }
}
