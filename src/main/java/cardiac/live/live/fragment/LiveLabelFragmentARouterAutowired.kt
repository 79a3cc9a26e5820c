/*
 * Fills LiveLabelFragment's @Autowired field for ARouter, and inject, called from the fragment's
 * onCreateView, looks up the IChatMsgProvider service and assigns it to mIChatMsgProvider.
 */
package cardiac.live.live.fragment

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LiveLabelFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws if target is not a LiveLabelFragment.
        val substitute = target as LiveLabelFragment
        substitute.mIChatMsgProvider = ARouter.getInstance().navigation(IChatMsgProvider::class.java)
    }
}
