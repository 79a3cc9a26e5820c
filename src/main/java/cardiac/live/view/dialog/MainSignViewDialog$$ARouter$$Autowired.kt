/*
 * Generated ARouter injector for MainSignViewDialog that fills its autowired sign provider by
 * looking up the registered IMainSignProvider service, and also fetches the serialization service
 * when inject runs.
 */
package cardiac.live.view.dialog

import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainSignViewDialog$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject is handed any object other than a
        // MainSignViewDialog.
        with(target as MainSignViewDialog) {
            mSignProvider = ARouter.getInstance().navigation(IMainSignProvider::class.java)
        }
    }
}
