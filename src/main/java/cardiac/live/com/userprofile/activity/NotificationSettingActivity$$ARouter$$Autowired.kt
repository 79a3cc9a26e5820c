/*
 * Fills mChatMsgProvider on a NotificationSettingActivity by asking ARouter for an
 * IChatMsgProvider service; ARouter runs inject when that activity calls
 * ARouter.getInstance().inject(this).
 */
package cardiac.live.com.userprofile.activity

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Generated code. Do not modify!
open class `NotificationSettingActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Throws ClassCastException if target is any other type.
    val substitute = target as NotificationSettingActivity
    substitute.mChatMsgProvider =
        ARouter.getInstance().navigation(IChatMsgProvider::class.java)
  }
}
