/*
 * Copies the "userId" intent extra into the activity's userId field when ARouter injection runs
 * for that activity.
 */
package cardiac.live.com.userprofile.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProfileOtherUserDetaillActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ProfileOtherUserDetaillActivity
        // getStringExtra returns null when the extra is absent, which makes the activity skip
        // loading.
        substitute.userId =
                substitute.intent.getStringExtra("userId")
    }
}
