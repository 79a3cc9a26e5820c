/*
 * Fills the service fields of a BaseApplication instance by asking ARouter for an implementation
 * of each provider interface, following ARouter's ISyringe contract. All the work happens in the
 * single inject call. It first resolves a SerializationService into its own field and casts the
 * target. It then assigns ten provider fields one lookup at a time. ARouter.getInstance() is used
 * throughout, so ARouter has to be set up before inject runs.
 */
package cardiac.live.com.livecard

import cardiac.live.com.live.module.ILiveRegister
import cardiac.live.com.livecardiacandroid.module.arouterservice.IAppChannelProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IChatMsgProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.ICodeInviteProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.ILogProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.INotificationSettingProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IPushConfigProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.ISingleChatProvider
import cardiac.live.com.livecardiacandroid.module.arouterservice.IZgoteLiveProvider
import cardiac.live.module.provider.IMediaRouteProvider

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BaseApplication$$ARouter$$Autowired` : ISyringe{
   /**
    * Looked up again on every inject call, replacing any earlier value.
    */
   private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws ClassCastException for anything that is not a BaseApplication, so only that
    // class may be passed in.
    val substitute = target as BaseApplication

    // Each field gets exactly what navigation returns for its interface type. The assignments do
    // not depend on one another, so their order can change without affecting the results.
    substitute.mILiveRegister = ARouter.getInstance().navigation(ILiveRegister::class.java)

    substitute.mCodeInviteProvider = ARouter.getInstance().navigation(ICodeInviteProvider::class.java)

    substitute.mLogProvider = ARouter.getInstance().navigation(ILogProvider::class.java)

    substitute.mZgoteLiveProvider = ARouter.getInstance().navigation(IZgoteLiveProvider::class.java)

    substitute.mIChatMsgProvider = ARouter.getInstance().navigation(IChatMsgProvider::class.java)

    substitute.mSingleChaProvider = ARouter.getInstance().navigation(ISingleChatProvider::class.java)

    substitute.mMediaRouteProvider = ARouter.getInstance().navigation(IMediaRouteProvider::class.java)

    substitute.mPushConfig = ARouter.getInstance().navigation(IPushConfigProvider::class.java)

    substitute.mChannelProvider = ARouter.getInstance().navigation(IAppChannelProvider::class.java)

    substitute.mNotifySettingProvider = ARouter.getInstance().navigation(INotificationSettingProvider::class.java)

  }
}
