/*
 * ARouter syringe for NearByAdapter: inject looks up SerializationService and an IShareProvider,
 * then stores the provider in the adapter's mShareModule. The target is cast to NearByAdapter, so
 * any other object throws.
 */
package cardiac.live.com.circle.follow.adapter

import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NearByAdapter$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as cardiac.live.com.circle.follow.adapter.NearByAdapter
    substitute.mShareModule = ARouter.getInstance().navigation(IShareProvider::class.java)
  }
}
