/*
 * Performs the field injection for LivePresenter. inject casts its argument to LivePresenter and
 * assigns all four @Autowired providers from ARouter's navigation by interface type. ARouter
 * locates this class by its name, so the name has to keep matching the presenter.
 */
package cardiac.live.com.live.mvp.presenter

import cardiac.live.com.chatroom.mvp.model.IChatBarrageMsgProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IBeautySettingProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatGetTransportInfoProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter 按类名 "LivePresenter$$ARouter$$Autowired" 查找注入类
class `LivePresenter$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =  ARouter.getInstance().navigation(SerializationService::class.java)
        // An argument that is not a LivePresenter fails this cast with a ClassCastException.
        val live_presenter = `object`  as LivePresenter
        // A lookup that finds no service leaves that field null, and the presenter's ?. calls
        // through it then do nothing.
        live_presenter.mChatBarrageMsgProvider = ARouter.getInstance().navigation(IChatBarrageMsgProvider::class.java)
        live_presenter.mIChatMsgProvider = ARouter.getInstance().navigation(IChatMsgProvider::class.java)
        live_presenter.mBeautyProvider = ARouter.getInstance().navigation(IBeautySettingProvider::class.java)
        live_presenter.iTransportInfoProvider = ARouter.getInstance().navigation(IChatGetTransportInfoProvider::class.java)
    }
}
