/*
 * ARouter's inject call on a ChatRoomMoreDialog lands here. It looks up the IShareProvider service
 * and stores it in the dialog's mShareModule field.
 */
package cardiac.live.com.chatroom.view

import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `ChatRoomMoreDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws for any object that is not a ChatRoomMoreDialog.
        val substitute = `object` as ChatRoomMoreDialog

        substitute.mShareModule = ARouter.getInstance().navigation(IShareProvider::class.java)
    }
}
