/*
 * Fills LoginTypeActivity's @Autowired fields when ARouter.inject is called on it:
 * mCodeInviteProvider comes from ARouter's service lookup, and type from the intent.
 */
package cardiac.live.com.login.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginTypeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService:SerializationService? = null

  override fun inject(target : Any ) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    var substitute : LoginTypeActivity = target as LoginTypeActivity
    substitute.mCodeInviteProvider = ARouter.getInstance().navigation(ICodeInviteProvider::class.java)
    // When the intent has no "type" extra, the field keeps its current value, 0 by default.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type)
  }
}
