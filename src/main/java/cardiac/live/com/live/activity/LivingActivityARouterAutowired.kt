/*
 * Fills a LivingActivity's provider fields with services that ARouter finds by interface class
 * through its navigation call. ARouter calls inject with the activity instance, and each field is
 * assigned in turn. IChatMsgProvider is looked up twice, once for each of the two fields of that
 * type.
 */
package cardiac.live.com.live.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatGetTransportInfoProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShowCountDownProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LivingActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    // This lookup runs again on every inject call, so the field holds whatever ARouter returns at
    // that moment.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The target must be a LivingActivity: a null target fails at the !! on the next line, and any
    // other type throws ClassCastException here.
    val substitute = target as LivingActivity?
    substitute!!.mChatMsgProvider = ARouter.getInstance().navigation(IChatMsgProvider::class.java)
    substitute.mGetTransportProvider = ARouter.getInstance().navigation(IChatGetTransportInfoProvider::class.java)
    substitute.mCountDownProvider = ARouter.getInstance().navigation(IShowCountDownProvider::class.java)
    substitute.mIChatMsgProvider = ARouter.getInstance().navigation(IChatMsgProvider::class.java)
  }
}
