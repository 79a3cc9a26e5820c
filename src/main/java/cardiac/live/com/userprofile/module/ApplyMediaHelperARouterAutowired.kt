/*
 * Fills the ARouter-injected field of ApplyMediaHelper. inject looks up the ISingleChatProvider
 * service through ARouter and assigns it to mSingleChatProvider on the target.
 */
package cardiac.live.com.userprofile.module

import cardiac.live.com.livecardiacandroid.module.arouterservice.ISingleChatProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Implements ISyringe, the interface through which ARouter runs field injection for a target.
 */
class `ApplyMediaHelper$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  /**
   * ARouter inject(this) calls this to fill mSingleChatProvider with the registered
   * ISingleChatProvider.
   */
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    // The cast throws ClassCastException if anything other than an ApplyMediaHelper is passed in.
    val substitute = target as ApplyMediaHelper
    // Sets the field on the instance itself, so it holds the provider once inject returns.
    substitute.mSingleChatProvider = ARouter.getInstance().navigation(ISingleChatProvider::class.java)
  }
}
