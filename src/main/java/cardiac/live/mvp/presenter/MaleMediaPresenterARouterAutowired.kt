/*
 * Fills MaleMediaPresenter's mChatMsgProvider by asking the ARouter singleton for an
 * IChatMsgProvider service. Until inject runs, that field keeps whatever value it already had.
 */
package cardiac.live.mvp.presenter

import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to inject MaleMediaPresenter's autowired fields
class `MaleMediaPresenter$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

  override fun inject(target: Any){
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException if any other object is passed as the target.
    val substitute = target as MaleMediaPresenter
    substitute.mChatMsgProvider = ARouter.getInstance().navigation(IChatMsgProvider::class.java)
  }


  }
