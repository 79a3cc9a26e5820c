/*
 * Sets RedPacketView's mShareModule when ARouter.inject is called on it. The object is cast to
 * RedPacketView, so any other type throws ClassCastException, and the field receives whatever
 * IShareProvider ARouter's navigation returns.
 */
package cardiac.live.com.live.view

import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RedPacketView$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        val target = `object` as RedPacketView

        target.mShareModule = ARouter.getInstance().navigation(IShareProvider::class.java)
    }
}
