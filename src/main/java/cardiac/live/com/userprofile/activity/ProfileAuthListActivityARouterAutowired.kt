/*
 * Fills ProfileAuthListActivity's @Autowired field: inject casts the target and sets mUserProvider
 * from ARouter's lookup of IUserServiceProvider.
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.IUserServiceProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ProfileAuthListActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  /**
   * Reached through the ARouter inject call in the activity's init; a target of any other type
   * fails the cast.
   */
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    val substitute = target as ProfileAuthListActivity
    substitute.mUserProvider = ARouter.getInstance().navigation(IUserServiceProvider::class.java)
  }
}
