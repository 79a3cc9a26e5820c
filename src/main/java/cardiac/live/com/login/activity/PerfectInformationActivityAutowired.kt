/*
 * Fills the two provider fields of PerfectInformationActivity by looking each interface up through
 * ARouter navigation; the activity's ARouter inject call in init triggers it.
 */
package cardiac.live.com.login.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `PerfectInformationActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException for any other target type.
    val substitute = target as PerfectInformationActivity
    substitute.mUserProvider =
    ARouter.getInstance().navigation(IUserServiceProvider::class.java)

    substitute.mInviteProvider =
    ARouter.getInstance().navigation(ICodeInviteProvider::class.java)

  }
}
