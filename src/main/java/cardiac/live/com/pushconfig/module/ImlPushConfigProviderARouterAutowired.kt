/*
 * Injects ImlPushConfigProvider's dependencies for ARouter: inject fetches SerializationService
 * into its own field and IAppChannelProvider into the target's mChannelProvider. A target of any
 * other type fails the cast with ClassCastException.
 */
package cardiac.live.com.pushconfig.module

import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * This is a generate file, you should't edit this file.
 *
 */
class `ImlPushConfigProvider$$ARouter$$Autowired`: ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    (target as ImlPushConfigProvider).mChannelProvider = ARouter.getInstance().navigation(IAppChannelProvider::class.java)
  }
}
