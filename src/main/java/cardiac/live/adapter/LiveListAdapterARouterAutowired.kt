/*
 * Fills the Autowired fields of LiveListAdapter when ARouter injects it. inject casts the target
 * to LiveListAdapter and sets its banner resolver to the IBannerTurnProvider service that ARouter
 * resolves.
 */
package cardiac.live.adapter

import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by its class name.
class `LiveListAdapter$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type throws ClassCastException here.
    val substitute = target as LiveListAdapter
    substitute.mBannerResolver = ARouter.getInstance().navigation(IBannerTurnProvider::class.java)
  }
}
