/*
 * Fills ImlMaleVoiceZgoteResolver's autowired field. inject casts the target to that class and
 * assigns mVoicePlayProvider from ARouter's lookup of IVoicePlayerProvider.
 */
package cardiac.live.module.provider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ImlMaleVoiceZgoteResolver$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type makes this cast throw ClassCastException.
        target as ImlMaleVoiceZgoteResolver
        target.mVoicePlayProvider = ARouter.getInstance().navigation(IVoicePlayerProvider::class.java)

    }

}
