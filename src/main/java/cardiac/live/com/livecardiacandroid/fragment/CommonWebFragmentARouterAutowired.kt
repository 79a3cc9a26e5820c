/*
 * Fills the four service fields of CommonWebFragment when initService calls ARouter.inject on it.
 * The pay and live-join services are looked up by route path and cast to their nullable interface
 * types, while the share and sign providers are looked up by interface class.
 */
package cardiac.live.com.livecardiacandroid.fragment

import cardiac.live.com.livecardiacandroid.module.arouterservice.ILiveJoinRoomProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IPayServiceProvide
import cardiac.live.com.livecardiacandroid.module.arouterservice.IShareProvider
import cardiac.live.com.livecardiacandroid.provider.IMainSignProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

//此类是自动生成的，请勿改动
public class `CommonWebFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws when the target is not a CommonWebFragment.
    val substitute = target as CommonWebFragment
    substitute.mPayService = ARouter.getInstance().build("/userService/pay").navigation() as IPayServiceProvide?
    substitute.mLiveJoinRoomHelper = ARouter.getInstance().build("/liveService/joinRoom").navigation() as ILiveJoinRoomProvider?
    substitute.mShareService = ARouter.getInstance().navigation(IShareProvider::class.java)
    substitute.mSignProvider = ARouter.getInstance().navigation(IMainSignProvider::class.java)
  }
}
