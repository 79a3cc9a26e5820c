/*
 * Sets MainLoveListAdapter.mBannerResolver to the IBannerTurnProvider service that ARouter looks
 * up; ARouter.inject in the adapter's init leads here.
 */
package cardiac.live.adapter

import cardiac.live.com.livecardiacandroid.module.arouterservice.IBannerTurnProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainLoveListAdapter$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    // The cast throws if target is not a MainLoveListAdapter.
    val substitute = target as MainLoveListAdapter
    substitute.mBannerResolver = ARouter.getInstance().navigation(IBannerTurnProvider::class.java)
    
  }
}
