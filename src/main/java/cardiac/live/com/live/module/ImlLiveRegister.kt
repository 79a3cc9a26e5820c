package cardiac.live.com.live.module

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import timber.log.Timber

@Route(path = "/liveService/register")
class ImlLiveRegister : ILiveRegister {
    override fun registe(context: Context) {
        // The friend-mode seat logic listens on the bus from its init on.
        ARouter.getInstance().navigation(ILiveFriendLogicProvider::class.java)
        // Timber.tag applies only to the next log call, so keep it directly before Timber.d.
        Timber.tag("TAG")
        Timber.d("直播弹幕已经注册")
    }

    override fun init(context: Context?) {

    }
}
