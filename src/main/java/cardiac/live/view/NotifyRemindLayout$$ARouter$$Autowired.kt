/*
 * Looks up the INotificationSettingProvider service through ARouter and stores it in the
 * @Autowired provider field of a NotifyRemindLayout. NotifyRemindLayout asks ARouter to inject
 * itself at the start of its init block, before it wires the click handlers that read this field.
 */
package cardiac.live.view

import cardiac.live.com.livecardiacandroid.module.arouterservice.INotificationSettingProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name to fill the @Autowired fields
public class `NotifyRemindLayout$$ARouter$$Autowired`: ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast and the !! throw if target is null or not a NotifyRemindLayout. A null provider
        // is still accepted, because the layout reaches it only through ?. calls.
        val substitute = target as NotifyRemindLayout?
        substitute!!.mINotifitySettingProvider = ARouter.getInstance().navigation(INotificationSettingProvider::class.java)
    }
}
